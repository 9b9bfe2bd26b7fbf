/*
 * Opens a URL in the app whose package is FACEBOOK_PACKAGE_NAME when that package is installed,
 * and otherwise hands the URL to GenericAppLauncher for a plain ACTION_VIEW. The constructor only
 * stores its arguments; launchExternalApp does the package scan and picks the intent.
 */
package com.fenravan.android.AppLauncher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.fenravan.android.helper.StringUtils;

import java.util.List;

//Class to launch Facebook app based on URL provided. If app is not on device 
//then URL is opened in a browser
public class FacebookLauncher 
{
	private final static String FACEBOOK_PACKAGE_NAME = "com.facebook.katana";
	
	Context context;
	String facebookUserId;
	String urlToOpen;
	
	public FacebookLauncher(Context context, String urlToOpen, String facebookUserId) 
	{
		this.context = context;
		this.urlToOpen = urlToOpen;
		this.facebookUserId = facebookUserId;
	}

	public void launchExternalApp()
	{
		// Nothing happens when the URL is null or has no content, even if a user id is set, so an
		// id alone never launches anything.
		if(StringUtils.hasContent(urlToOpen))
		{
			boolean facebookPresent = false;
			Intent facebookIntent;
			
			PackageManager pm = context.getPackageManager();
			if (pm != null) 
			{
				// Scans every installed package; if the PackageManager is null, the app counts as
				// absent and the generic launcher is used.
				List<PackageInfo> packages = pm.getInstalledPackages(0);
				for(PackageInfo packageInfo : packages)
				{
					if(packageInfo.packageName.equals(FACEBOOK_PACKAGE_NAME))
					{
						facebookPresent = true;
						break;
					}
				}
			}

			if(facebookPresent)
			{
				if(StringUtils.hasContent(facebookUserId))
				{
					facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/"+facebookUserId));
					context.startActivity(facebookIntent);
				}
				else if (StringUtils.hasContent(urlToOpen)) 
				{
					facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://faceweb/f?href="+urlToOpen));
					context.startActivity(facebookIntent);					
				}
				else
				{
					GenericAppLauncher genericAppLauncher = new GenericAppLauncher(context, urlToOpen);
					genericAppLauncher.launchExternalApp();
				}
			}
			else
			{
				GenericAppLauncher genericAppLauncher = new GenericAppLauncher(context, urlToOpen);
				genericAppLauncher.launchExternalApp();
			}
		}
	}
}
