/*
 * A settings-style panel of feature and social rows. After inflation it fills a ListView with
 * separator rows and icon rows, each tagged with an integer id, and passes row clicks to the
 * hosting Context, which every constructor requires to implement OnSocialTabListener. Row texts
 * start out null and are filled in later by setStrings. The Facebook logout and remove-ads rows
 * can be added and removed while the panel is showing. Every public method looks up the ListView
 * by id and works through its adapter, so onFinishInflate must have run before any of them is
 * called.
 */
package de.norsalin.neoreader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import de.lanteto.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own item click listener, so all click handling goes through onItemClick below.
 */
public class InviteTab extends LinearLayout implements AdapterView.OnItemClickListener
{
    private final Context mContext;

    /**
     * Row ids: each item and separator constant has a different value. setStrings, onItemClick and
     * the add, remove and has helpers find rows only by comparing against these values, so a new
     * row needs a value that is not yet used.
     */
    private static final int EMAIL_ITEM = 10;
    private static final int VISIT_OUR_SITE_ITEM = 11;
    private static final int TWITTER_ITEM = 8;

    private static final int LOGOUT_FACEBOOK_ITEM = 13;
    private static final int LOGOUT_FACEBOOK_SEPARATOR = 12;

    private static final int REMOVE_ADVIEWS_ITEM = 4;

    private static final int LIKE_NEOREADER_ITEM = 7;
    private static final int NEOREADERSDK_ITEM = 1;
    private static final int CREATE_QR_ITEM = 2;
    private static final int RATE_NEOREADER_ITEM = 3;
    private static final int SHARE_NEOREADER_ITEM = 6;
    private static final int LINKED_IN_ITEM = 9;

    private static final int GENERAL_SEPARATOR = 0;
    private static final int CONNECT_WITH_US_SEPARATOR = 5;

    /**
     * Callbacks the host Context must provide. onItemClick casts mContext to this type on each
     * click and picks the method from the clicked row's id.
     */
    public interface  OnSocialTabListener
    {
        public void onEmailFeedback();
        public void onVisitOurSite();
        public void onFollowTwitter();
        public void onFollowLinkedIn();
        public void onGetOurSDK();
        public void onShareNeoReader();
        public void onLikeNeoReader();
        public void onRateNeoReader();
        public void onRemoveAdviews();
        public void onLogoutFacebook();
        public void onNeoSphere();
    }

    /**
     * Rows built in onFinishInflate and passed to the TextImageListAdapter. The adapter then
     * drives what the ListView shows.
     */
    final List<TextImageItem> list = new ArrayList<TextImageItem>();


    public InviteTab(Context context)
    {
        super(context);

	    // Checking here makes an unsuitable host fail when the view is constructed, with a
	    // readable message, instead of at the first click when onItemClick casts mContext.
	    if( !(context instanceof OnSocialTabListener) )
        {
            throw new ClassCastException(context.toString()
                    + " must implement OnSocialTabListener");
        }

        mContext = context;
    }

    /**
     * Two-argument form, the one used when the view is created from a layout; it makes the same
     * host check.
     */
    public InviteTab(Context context, AttributeSet attrs)
    {
        super(context, attrs);

	    if( !(context instanceof OnSocialTabListener) )
        {
            throw new ClassCastException(context.toString()
                    + " must implement OnSocialTabListener");
        }

        mContext = context;
    }


    /**
     * Three-argument form; the lint suppression covers the super call, which takes a style
     * argument that older API levels lack.
     */
    @SuppressLint("NewApi")
    public InviteTab(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

	    if( !(context instanceof OnSocialTabListener) )
        {
            throw new ClassCastException(context.toString()
                    + " must implement OnSocialTabListener");
        }

        mContext = context;
    }


    /**
     * Runs once the layout's children exist, which the findViewById call at the end needs. Rows
     * are added in display order: general separator, SDK, create-QR, an optional rate row, the
     * connect-with-us separator, then share, like, Twitter, email and visit-site. Separators get
     * no drawable and are marked TYPE_SEPARATOR; every row's text stays null until setStrings
     * runs.
     */
    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();


        Resources res = mContext.getResources();
        TextImageItem tii;


        tii = new TextImageItem
	        (
	            null, null, GENERAL_SEPARATOR, null, TextImageItem.TYPE_SEPARATOR
            );

        list.add( tii );


        tii = new TextImageItem
        (
            null, res.getDrawable( R.drawable.neoreadersdk ), NEOREADERSDK_ITEM, null, TextImageItem.TYPE_TEXTIMAGE
        );

        list.add( tii );

        tii = new TextImageItem
        (
            null, res.getDrawable( R.drawable.neosphere ), CREATE_QR_ITEM, null, TextImageItem.TYPE_TEXTIMAGE
        );

        list.add( tii );



        // The rate row appears only for four listed package names, with the googleplay icon, or
        // for one other package, with the amazon icon. Any other package gets no rate row, so
        // every row after this point sits one index earlier; for example, the connect separator is
        // at index 4 instead of 5.
        if( mContext.getPackageName().equals("de.lanteto.android") || mContext.getPackageName().equals("de.lanteto.bt") || mContext.getPackageName().equals("de.lanteto.bv") || mContext.getPackageName().equals("de.lanteto.test") )
        {
            tii = new TextImageItem
                    (
                            null, res.getDrawable( R.drawable.googleplay ), RATE_NEOREADER_ITEM, null, TextImageItem.TYPE_TEXTIMAGE
                    );

            list.add( tii );
        }
        else
        if( mContext.getPackageName().equals("de.lanteto.amz") )
        {
            tii = new TextImageItem
                    (
                            null, res.getDrawable( R.drawable.amazon ), RATE_NEOREADER_ITEM, null, TextImageItem.TYPE_TEXTIMAGE
                    );

            list.add( tii );
        }



        tii = new TextImageItem( null, null, CONNECT_WITH_US_SEPARATOR, null, TextImageItem.TYPE_SEPARATOR );
        list.add( tii );

        tii = new TextImageItem
        (
                null, res.getDrawable( android.R.drawable.ic_menu_share ), SHARE_NEOREADER_ITEM, null, TextImageItem.TYPE_TEXTIMAGE
        );

        list.add( tii );

        tii = new TextImageItem
        (
            null, res.getDrawable( R.drawable.facebook ), LIKE_NEOREADER_ITEM, null, TextImageItem.TYPE_TEXTIMAGE
        );

        list.add( tii );


        tii = new TextImageItem
        (
            null, res.getDrawable( R.drawable.twitter ), TWITTER_ITEM, null, TextImageItem.TYPE_TEXTIMAGE
        );

        list.add( tii );


        // Uses the installed email app's icon when that package exists. getApplicationIcon throws
        // NameNotFoundException when it does not, and the catch then falls back to the platform
        // send icon, so the email row is always added.
        try {
            tii = new TextImageItem
            (
                null, mContext.getPackageManager().getApplicationIcon("com.android.email"), EMAIL_ITEM, null, TextImageItem.TYPE_TEXTIMAGE
            );
        }
        catch (PackageManager.NameNotFoundException nnfe)
        {
            tii = new TextImageItem
            (
                null, res.getDrawable( android.R.drawable.ic_menu_send ), EMAIL_ITEM, null, TextImageItem.TYPE_TEXTIMAGE
            );
        }

        list.add( tii );


        tii = new TextImageItem
        (
            null, res.getDrawable( R.drawable.neomedia ), VISIT_OUR_SITE_ITEM, null, TextImageItem.TYPE_TEXTIMAGE
        );

        list.add( tii );



        // A cache colour hint of 0 (transparent) keeps the list's background visible while it
        // scrolls.
        final ListView lv = findViewById( R.id.invite_ListView );
        lv.setCacheColorHint( 0 );

        lv.setOnItemClickListener( this );

        lv.setAdapter( new TextImageListAdapter( mContext, list ) );
    }

    /**
     * Sets the display text of each known row from s. The items are changed in place, so the
     * notifyDataSetChanged call at the end is what makes the ListView redraw them. Rows whose id
     * has no branch here, such as the logout and remove-ads rows, keep the text they were created
     * with.
     */
    public void setStrings( Strings s )
    {
        ListView lv = findViewById( R.id.invite_ListView );
        TextImageListAdapter la = (TextImageListAdapter) lv.getAdapter();

        for( int i = 0; i < la.getCount(); i++ )
        {
            TextImageItem tii = la.getItem( i );

            if( tii.getId() == EMAIL_ITEM )
            {
                tii.setText( s.getEMAIL_US() );
            }
            else
            if( tii.getId() == VISIT_OUR_SITE_ITEM )
            {
                tii.setText( s.getVISIT_OUR_SITE() );
            }
            else
            if( tii.getId() == NEOREADERSDK_ITEM )
            {
                tii.setText( s.getGET_OUR_SDK() );
            }
            else
            if( tii.getId() == CONNECT_WITH_US_SEPARATOR )
            {
                tii.setText( s.getCONNECTWITHUS() );
            }
            else
            if( tii.getId() == TWITTER_ITEM )
            {
                tii.setText( s.getFOLLOW_US_TWITTER() );
            }
            else
            if( tii.getId() == GENERAL_SEPARATOR )
            {
                tii.setText( s.getGENERAL() );
            }
            else
            if( tii.getId() == SHARE_NEOREADER_ITEM )
            {
                tii.setText( s.getSHARENEOREADER() );
            }
            else
            if( tii.getId() == LIKE_NEOREADER_ITEM )
            {
                tii.setText( s.getLIKEUS() );
            }
            else
            if( tii.getId() == CREATE_QR_ITEM )
            {
                tii.setText( s.getCREATE_QR_CODES() );
            }
            else
            if( tii.getId() == RATE_NEOREADER_ITEM )
            {
                tii.setText( s.getRATENEOREADER() );
            }
            else
            if( tii.getId() == RATE_NEOREADER_ITEM )
            {
                tii.setText( s.getRATENEOREADER() );
            }

        }

        la.notifyDataSetChanged();
    }

    /**
     * Looks up the clicked item and calls the host method that matches its id. Separator ids (0,
     * 5, 12) match no branch, so a click on a separator does nothing.
     */
    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id )
    {
        TextImageItem tii = (TextImageItem) parent.getItemAtPosition( position );

        if( tii.getId() == EMAIL_ITEM )
        {
            ((OnSocialTabListener) mContext).onEmailFeedback();
        }
        else
        if( tii.getId() == VISIT_OUR_SITE_ITEM )
        {
            ((OnSocialTabListener) mContext).onVisitOurSite();
        }
        else
        if( tii.getId() == NEOREADERSDK_ITEM )
        {
            ((OnSocialTabListener) mContext).onGetOurSDK();
        }
        else
        if( tii.getId() == TWITTER_ITEM )
        {
            ((OnSocialTabListener) mContext).onFollowTwitter();
        }
        else
        if( tii.getId() == SHARE_NEOREADER_ITEM )
        {
            ((OnSocialTabListener) mContext).onShareNeoReader();
        }
        else
        if( tii.getId() == LIKE_NEOREADER_ITEM )
        {
            ((OnSocialTabListener) mContext).onLikeNeoReader();
        }
        else
        if( tii.getId() == CREATE_QR_ITEM )
        {
            ((OnSocialTabListener) mContext).onNeoSphere();
        }
        else
        if( tii.getId() == RATE_NEOREADER_ITEM )
        {
            ((OnSocialTabListener) mContext).onRateNeoReader();
        }
        else
        if( tii.getId() == LOGOUT_FACEBOOK_ITEM )
        {
            ((OnSocialTabListener) mContext).onLogoutFacebook();
        }
        else
        if( tii.getId() == REMOVE_ADVIEWS_ITEM )
		{
			((OnSocialTabListener) mContext).onRemoveAdviews();
		}
    }

    /**
     * Adds the Facebook separator and a logout row with text from s.getLOGOUT(). The
     * hasFacebookItem guard means a second call adds no second logout row while one is present.
     */
    public void addFacebookLogout( Strings s )
    {
        ListView lv = findViewById( R.id.invite_ListView );
        TextImageListAdapter la = (TextImageListAdapter) lv.getAdapter();


        if( !hasFacebookItem() )
        {
            TextImageItem tii = new TextImageItem
                    (
                            "Facebook", null, LOGOUT_FACEBOOK_SEPARATOR, null, TextImageItem.TYPE_SEPARATOR
                    );

            list.add( tii );


            tii = new TextImageItem
                    (
                            s.getLOGOUT(), mContext.getResources().getDrawable( R.drawable.facebook ), LOGOUT_FACEBOOK_ITEM, null, TextImageItem.TYPE_TEXTIMAGE
                    );

            la.add( tii );

            la.notifyDataSetChanged();
        }
    }

    /**
     * Removes every logout row and every Facebook separator row, then redraws the list.
     */
    public void removeFacebookLogout()
    {
        ListView lv = findViewById( R.id.invite_ListView );
        TextImageListAdapter la = (TextImageListAdapter) lv.getAdapter();

        for( int i = 0; i < la.getCount(); i++ )
        {
            TextImageItem tii = la.getItem( i );

            if( tii.getId() == LOGOUT_FACEBOOK_ITEM || tii.getId() == LOGOUT_FACEBOOK_SEPARATOR )
            {
                la.remove( tii );
                // After a removal the next item moves into index i, so stepping back makes the
                // loop check that index again. For example, with the separator at 10 and the
                // logout row at 11, removing index 10 moves the logout row to 10, and i-- makes
                // the next pass look at 10.
                i--;
            }
        }

        la.notifyDataSetChanged();
    }

    /**
     * Scans the adapter for the logout row id only; a Facebook separator on its own does not count
     * as present.
     */
    private boolean hasFacebookItem()
    {
        ListView lv = findViewById( R.id.invite_ListView );
        TextImageListAdapter la = (TextImageListAdapter) lv.getAdapter();

        for( int i = 0; i < la.getCount(); i++ )
        {
            TextImageItem tii = la.getItem( i );

            if( tii.getId() == LOGOUT_FACEBOOK_ITEM )
            {
                return true;
            }
        }

        return false;
    }


    /**
     * Adds the remove-ads row, with text t, directly after the create-QR row, and only if it is
     * not already present. With the default rows the create-QR row is at index 2, after the
     * general separator and the SDK row. The loop therefore stops with i = 2, and the new row is
     * inserted at index 3, ahead of any rate row.
     */
    public void addRemoveAdviews( String t )
    {
        ListView lv = findViewById( R.id.invite_ListView );
        TextImageListAdapter la = (TextImageListAdapter) lv.getAdapter();


        if( !hasRemoveAdviewsItem() )
        {
            TextImageItem tii;
            int i;


            for( i = 0; i < la.getCount(); i++ )
            {
                tii = la.getItem( i );

                if( tii.getId() == CREATE_QR_ITEM )
                {
                    break;
                }
            }


            tii = new TextImageItem
            (
	            t, mContext.getResources().getDrawable( R.drawable.googleplay ), REMOVE_ADVIEWS_ITEM, null, TextImageItem.TYPE_TEXTIMAGE
            );

            la.insert( tii, i + 1 );

            la.notifyDataSetChanged();
        }
    }

    /**
     * Removes every remove-ads row and redraws the list. The i-- after each removal keeps the row
     * that moves into index i from being skipped.
     */
    public void removeRemoveAdviews()
    {
        ListView lv = findViewById( R.id.invite_ListView );
        TextImageListAdapter la = (TextImageListAdapter) lv.getAdapter();

        for( int i = 0; i < la.getCount(); i++ )
        {
            TextImageItem tii = la.getItem( i );

            if( tii.getId() == REMOVE_ADVIEWS_ITEM )
            {
                la.remove( tii );
                i--;
            }
        }

        la.notifyDataSetChanged();
    }

    /**
     * Linear scan of the adapter for the remove-ads row id.
     */
    private boolean hasRemoveAdviewsItem()
    {
        ListView lv = findViewById( R.id.invite_ListView );
        TextImageListAdapter la = (TextImageListAdapter) lv.getAdapter();

        for( int i = 0; i < la.getCount(); i++ )
        {
            TextImageItem tii = la.getItem( i );

            if( tii.getId() == REMOVE_ADVIEWS_ITEM )
            {
                return true;
            }
        }

        return false;
    }
}
