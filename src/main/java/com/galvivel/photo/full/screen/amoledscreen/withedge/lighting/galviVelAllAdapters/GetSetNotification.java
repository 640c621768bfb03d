/*
 * Plain holder for one notification entry: icon bytes, a long time value, the source package, a
 * title and a name. The entry is filled through setters and read by ListNotifiAdapter.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelAllAdapters;

public class GetSetNotification {
    public byte[] getImaBitmap() {
        return imaBitmap;
    }

    public void setImaBitmap(byte[] imaBitmap) {
        this.imaBitmap = imaBitmap;
    }

    /**
     * Encoded image bytes that ListNotifiAdapter decodes with BitmapFactory; may stay null.
     */
    byte[] imaBitmap;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    long time;

    public String getPakage() {
        return pakage;
    }

    public void setPakage(String pakage) {
        this.pakage = pakage;
    }

    String pakage;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    String title;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    String name;


}
