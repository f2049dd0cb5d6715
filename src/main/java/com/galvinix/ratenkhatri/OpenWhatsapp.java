/*
 * Opens a wa.me chat link for the given number through an ACTION_VIEW intent; the WhatsApp package
 * check only chooses a branch, and both branches start the same link.
 */
package com.galvinix.ratenkhatri;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class OpenWhatsapp {
    public void openwhatsapp(Context context,String whtno)
    {
        String url = "https://wa.me/"+whtno;
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            context.startActivity(i);
        } catch (PackageManager.NameNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
