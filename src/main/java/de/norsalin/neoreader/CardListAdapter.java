/*
 * Supplies a list widget with rows built from CardItem entries, creating every row view once in
 * the constructor and handing them out by position. The category of each entry decides which
 * action icons its row keeps, and all rows share one click listener.
 */
package de.norsalin.neoreader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public class CardListAdapter extends ArrayAdapter<CardItem> {

    /**
     * Row views in the order of the item list passed to the constructor, so getView at position i
     * returns the row for entry i.
     */
    private ArrayList<CardListViewItemView>  list;

    public CardListAdapter(Context context, int textViewResourceId, ArrayList<CardItem> itemList, CardListViewItemView.OnImageClickListener imageClickListener) {
        super(context, textViewResourceId, itemList);
        list=new ArrayList<>();

        CardListViewItemView m=null;
        for(int i=0;i<itemList.size();i++) {
            m=new CardListViewItemView(context);
            CardItem c=itemList.get(i);
            // A null entry still gets a row, with no texts, no listener and all icons visible, so
            // positions stay aligned with the item list.
            if (c!=null) {
                m.setHeader(c.getHeader());
                m.setContent(c.getContent());
                m.setOnImageClickListener(imageClickListener);
                // Phone and fax keep only call and SMS; a category code outside the constants
                // matches no branch and keeps all five icons.
                if ((c.getCategory()==CardItem.CATEGORY_PHONE)||(c.getCategory()==CardItem.CATEGORY_FAX)) {
                    m.hideEmail();
                    m.hideBrowser();
                    m.hideCompass();
                } else if (c.getCategory() == CardItem.CATEGORY_MAIL) {
                    m.hideCall();
                    m.hideSMS();
                    m.hideBrowser();
                    m.hideCompass();
                } else if (c.getCategory() == CardItem.CATEGORY_URL) {
                    m.hideCall();
                    m.hideSMS();
                    m.hideEmail();
                    m.hideCompass();
                } else if (c.getCategory() == CardItem.CATEGORY_ADDRESS) {
                    m.hideCall();
                    m.hideSMS();
                    m.hideEmail();
                    m.hideBrowser();
                } else if (c.getCategory() == CardItem.CATEGORY_OTHER) {
                    m.hideCall();
                    m.hideSMS();
                    m.hideEmail();
                    m.hideBrowser();
                    m.hideCompass();
                }
            }
            list.add(m);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        /* Die Views werden im Konstruktor vorab erstellt,
           convertView wird daher nicht genutzt. */
        return list.get(position);
    }
}
