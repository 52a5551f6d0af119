/*
 * Fills list rows from four parallel arrays: three text columns and one bitmap for each position.
 * The base ArrayAdapter is given text1, so its length sets the row count, and text, text2 and
 * image must be at least as long. Recycled row views keep their child views in a ViewHolder tag,
 * so findViewById runs only when a row is first inflated.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;
import java.net.URL;

public class MainCameraTakePhotoListViewMyArrayAdapter extends ArrayAdapter<String> 
{
	private final Activity context;
	private final String[] names;		
	private final String[] names1;
	private final String[] names2;
	private final Bitmap[] link;
	static class ViewHolder 
	{
		public TextView textView;
		public TextView textView1;
		public TextView textView2;
		public ImageView imageView;
	}
	
	public MainCameraTakePhotoListViewMyArrayAdapter(Activity context, String[] text,String[] text1,String[] text2, Bitmap[] image) 
	{
		// Passing text1 here makes getCount return text1.length. An index beyond any of the other
		// arrays would throw in getView.
		super(context, R.layout.maincustomertakecameralistviewbody, text1);
		this.context = context;
		this.names = text;
		this.names1 = text1;
		this.names2 = text2;
		this.link = image;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{			
		View rowView = convertView;			
		// A new row is inflated only when there is no recycled view. A reused view already carries
		// its ViewHolder tag.
		if (rowView == null) 
		{
			LayoutInflater inflater = context.getLayoutInflater();
			rowView = inflater.inflate(R.layout.maincustomertakecameralistviewbody,null, true);					
			// configure view holder
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.textView = (TextView) rowView.findViewById(R.id.listBodyColump00);
			viewHolder.textView1 = (TextView) rowView.findViewById(R.id.listBodyColump01);
			viewHolder.textView2 = (TextView) rowView.findViewById(R.id.listBodyColump02);
			viewHolder.imageView = (ImageView) rowView.findViewById(R.id.listimg);
			rowView.setTag(viewHolder);
		}
	
		// fill data
		ViewHolder holder = (ViewHolder) rowView.getTag();
		holder.textView.setText(names[position]);
		holder.textView1.setText(names1[position]);
		holder.textView2.setText(names2[position]);
		holder.imageView.setImageBitmap(link[position]);
		return rowView;
	}
		
		/**
		 * Opens the URL's content as a stream and decodes it into a Drawable. Any exception is
		 * printed and null is returned.
		 */
		private Drawable LoadImageFromWebOperations(String url)
		{
	        try
	        {
	            java.io.InputStream is = (InputStream)new URL(url).getContent();
	            Drawable d = Drawable.createFromStream(is, "src name");
	            return d;
	        }
	        catch (Exception e) 
	        {
	            System.out.println("Exc="+e);
	            return null;
	        }
	    }
		
		private void DisplayToast(String msg)
		{
			Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
		}
}
