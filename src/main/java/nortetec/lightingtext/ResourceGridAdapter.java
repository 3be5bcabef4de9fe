/*
 * Supplies grid cells that each show one drawable from the given ID array, inflating a fresh
 * spinner2 cell on every call and ignoring convertView.
 */
package nortetec.lightingtext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ResourceGridAdapter extends BaseAdapter {

	int[] drawableIds;
	Context context;

	public ResourceGridAdapter(Context context, int[] drawableIds) {
		this.context = context;
		this.drawableIds = drawableIds;
	}

	@Override
	public int getCount() {
		return drawableIds.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inf = LayoutInflater.from(context);
		View myView = inf.inflate(R.layout.spinner2,
				parent, false);
		ImageView myImage = (ImageView) myView
				.findViewById(R.id.imageview123);
		// setImageResource loads the drawable straight from its ID, so no Bitmap is decoded here;
		// getCount keeps positions inside the array.
		myImage.setImageResource(drawableIds[position]);
		return myView;
	}
	
	
}
