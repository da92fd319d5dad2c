/*
 * Lists resolved activities, each row showing its application's label and icon from the
 * PackageManager in a TextImageItemView.
 */
package de.norsalin.neoreader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public class IntentChooserListAdapter extends ArrayAdapter<ResolveInfo> {
  
  private final List<ResolveInfo> items;
  private final Context context;
  
  
  public IntentChooserListAdapter(Context context, List<ResolveInfo> activities) {
    // Resource id 0 is passed because getView builds its own row views and inflates nothing.
    super(context, 0, activities);
    this.items = activities;
    this.context = context;
  }
  
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
  
    TextImageItemView tiiv = null;
    // A recycled view is reused only when it is a TextImageItemView; any other view is replaced.
    if ((convertView == null) || (!(convertView instanceof TextImageItemView))) {
      tiiv = new TextImageItemView(context);
    } else {
      tiiv = (TextImageItemView) convertView;
    }
    
    ResolveInfo ri = items.get(position);
    if (ri != null) {
      PackageManager pm = context.getPackageManager();

      // If the label lookup throws NullPointerException, the row shows applicationInfo.name
      // instead.
      try {
        tiiv.setText(pm.getApplicationLabel(ri.activityInfo.applicationInfo).toString());
      } catch (NullPointerException npe) {
        tiiv.setText(ri.activityInfo.applicationInfo.name);
      }
      
      // If the icon lookup throws NullPointerException, the row uses the applicationInfo icon
      // resource id instead.
      try {
        tiiv.setDrawable(pm.getApplicationIcon(ri.activityInfo.applicationInfo));
      } catch (NullPointerException npe) {
        tiiv.setImageResource(ri.activityInfo.applicationInfo.icon);
      }
    }
    
    return tiiv;
  }

}
