/*
 * Turns a posted status bar notification into a GetSetNotification entry and puts it at the front
 * of a list that the caller owns. receiveNotification reads the ticker text, an icon encoded as
 * PNG bytes and the EXTRA_TEXT body, then passes them to addNotification, which fills the model
 * and inserts it. The list given to receiveNotification is stored in the models field, so
 * addNotification depends on that call having set it first. Failures while reading the icon or the
 * text are only logged and leave null or empty values; the entry is still added.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelReceiverAndServices;

import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelAllAdapters.GetSetNotification;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class galviVelReceiveNotification {
    /**
     * Holds the caller's own list reference, so every entry inserted here shows up directly in the
     * caller's list.
     */
    public ArrayList<GetSetNotification> models;
    public void receiveNotification(Context context, StatusBarNotification statusBarNotification, ArrayList<GetSetNotification> models) {
        // name and text start empty, so a notification without ticker text or body still gets an
        // entry with "" rather than null.
        String name = "";
        String text = "";
        byte[] imageBytes = null;
        Context packageContext;
        Log.i("iaminn", "notiiiiiii  Receiver = m8704a");
        this.models = models;
        String packageName = statusBarNotification.getPackageName();
        Log.i("iaminn", "notiiiiiii  Receiver = statusBarNotification = " + packageName);
        if (statusBarNotification.getNotification().tickerText != null) {
            name = statusBarNotification.getNotification().tickerText.toString();
            Log.i("iaminn", "notiiiiiii  Name = " + name);
        }
        try {
            // If the posting package cannot be resolved, packageContext stays null and so does the
            // drawable; the small icon path below then leaves imageBytes null.
            packageContext = context.createPackageContext(statusBarNotification.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageContext = null;
        }
        Drawable drawable = packageContext == null ? null
                : packageContext.getResources().getDrawable(statusBarNotification.getNotification().icon);
        Bitmap bitmap;
        // The large icon is used when present, and the small icon only as a fallback. PNG is
        // lossless, so the quality argument (100 here, 5 below) does not change the output.
        if (statusBarNotification.getNotification().largeIcon != null) {
            Bitmap largeIcon = statusBarNotification.getNotification().largeIcon;
            ByteArrayOutputStream largeIconStream = new ByteArrayOutputStream();
            largeIcon.compress(Bitmap.CompressFormat.PNG, 100, largeIconStream);
            imageBytes = largeIconStream.toByteArray();
            Log.i("iaminn", "New Notification bArr = " + imageBytes);
        } else {
            // Any exception in this block is only printed, so the entry is still added with
            // imageBytes null.
            try {
                // Render non-bitmap drawables onto a canvas to obtain a bitmap
                if (drawable instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) drawable).getBitmap();
                } else {
                    // createBitmap throws when the intrinsic width or height is not positive, for
                    // example -1 for a drawable with no fixed size; the catch below absorbs that.
                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                }
                ByteArrayOutputStream iconStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 5, iconStream);
                imageBytes = iconStream.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // When EXTRA_TEXT is missing, get returns null and toString throws a NullPointerException;
        // the catch logs it and text keeps its initial "".
        try {
            if (statusBarNotification.getNotification().extras.get(Notification.EXTRA_TEXT).toString() != null) {
                text = statusBarNotification.getNotification().extras.get(Notification.EXTRA_TEXT).toString();
                Log.i("iaminn", "New Notification str4 = " + text);
            } else {
                text = "";
            }
        } catch (Exception e) {
            Log.i("iaminn", "New Notification ERROR = " + e);
        }
        addNotification(context, name, text, imageBytes, packageName);
    }
    /**
     * Stores the body text as the title and the ticker text as the name. Inserting at index 0
     * keeps the newest first: adding C to [A, B] gives [C, A, B].
     */
    public void addNotification(Context context, String name, String text, byte[] imageBytes, String packageName) {
        GetSetNotification getSetNotification = new GetSetNotification();
        Log.i("iaminn", "Name = " + name);
        Log.i("iaminn", "Text = " + text);
        Log.i("iaminn", "package name = " + packageName);
        Log.i("iaminn", "byte array  = " + imageBytes);
        getSetNotification.setPakage(packageName);
        getSetNotification.setName(name);
        getSetNotification.setTitle(text);
        getSetNotification.setImaBitmap(imageBytes);
        Log.i("iaminn", "Name after trim  = " + name);
        this.models.add(0, getSetNotification);
    }
}
