/*
 * A dialog that shows text fetched from a URL in a scrolling area, with an OK button below it. The
 * constructor builds the layout and loads the text right away through WebUtil.getStringWeb, so it
 * does not return until that call does. show opens the dialog only when the text is at least 10
 * characters long.
 */
package ceres.mylib;

import android.app.Dialog;
import android.content.Context;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.IOException;
import java.net.MalformedURLException;


public class InfoNetDialog extends Dialog implements View.OnClickListener
{
	public TextView text;
	Button okBtn;
	ScrollView scroll;
	LinearLayout layout,layout2;

	public InfoNetDialog(Context context,String title, String url) throws MalformedURLException, IOException
	{
		super(context);
		setTitle(title);
		
		scroll=new ScrollView(context);
		layout=new LinearLayout(context);
		layout2=new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout2.setOrientation(LinearLayout.VERTICAL);

		text=new TextView(context);
		setContentView(layout2);

		text.setTextSize(TypedValue.COMPLEX_UNIT_PT,10);
		// Web addresses in the loaded text become tappable links.
		text.setAutoLinkMask(Linkify.WEB_URLS);
		okBtn=new Button(context);

		okBtn.setText("OK");
		okBtn.setTextSize(TypedValue.COMPLEX_UNIT_PT,10);

		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// A weight of 1 against a weight sum of 1 gives the scroll view the space left over, which
		// keeps the OK button below it on screen.
		lp2.weight=1;
		layout2.addView(scroll, lp2 );
  		layout2.setGravity(Gravity.CENTER_HORIZONTAL);
		layout2.addView(okBtn, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layout2.setWeightSum(1);

		scroll.addView(layout);
		layout.addView(text);

		okBtn.setOnClickListener(this);

		// The text is set after the views are attached; show depends on its length.
		text.setText(WebUtil.getStringWeb(url, "UTF8"));
	}

	@Override
	public void show()
	{
		// Too short a text is treated as no content
		if(text.getText().toString().length()<10) return;

		super.show();
	}


	public void onClick(View v)
	{
		// The OK button is the only view that uses this listener.
		if (v==okBtn)
		{
			dismiss();
		}
	}

}
