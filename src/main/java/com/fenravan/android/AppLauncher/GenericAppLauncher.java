/*
 * Opens urlToOpen with an ACTION_VIEW intent and leaves the choice of handler to the system; a
 * null or empty URL does nothing.
 */
package com.fenravan.android.AppLauncher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fenravan.android.helper.StringUtils;

//Generic External App Trigger 
public class GenericAppLauncher 
{
	Context context;
	String urlToOpen;
	
	public GenericAppLauncher(Context context, String urlToOpen) 
	{
		this.context = context;
		this.urlToOpen = urlToOpen;
	}
	
	public void launchExternalApp(){
		if(StringUtils.hasContent(urlToOpen))
		{
			Intent webIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(urlToOpen));
			context.startActivity(webIntent);
		}
	}
}
