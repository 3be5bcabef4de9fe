package nortetec.lightingtext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Grid of drawables that are decoded into bitmaps. No item object exists, so getItem returns null
 * and callers work from the position.
 */
public class BitmapGridAdapter extends BaseAdapter {

	int[] drawableIds; // an int array wher we store our bitmap IDs
	Context context; // the context where our GridView is present

	public BitmapGridAdapter(Context context, int[] drawableIds) {
		// set the context and the bitmap IDs
		this.context = context;
		this.drawableIds = drawableIds;
	}

	@Override
	public int getCount() {
		// return the size of the array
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
		// get the view of the gridview item and get the imageview
		// from it, decode the resource and set it into the imageview

		// inflate the grid item
		LayoutInflater inf = LayoutInflater.from(context);
		// Every call inflates a fresh cell and decodes the resource again at full size.
		// convertView is never reused.
		View myView = inf.inflate(R.layout.spinner2, parent, false);
		// get the imageview
		ImageView myImage = (ImageView) myView.findViewById(R.id.imageview123);

		// decode the resource and set it as the image
		myImage.setImageBitmap(BitmapFactory.decodeResource(context
				.getResources(), drawableIds[position]));

		// return the view
		return myView;
	}
}
