/*
 * Holds one set of edge-lighting display values, such as colors, opacity, speed, thickness, corner
 * radius and image choice, as plain fields behind getters and setters. Setters store what they
 * receive with no range or null check, and no field is derived from another, so opacity (a float)
 * and opacityMain (an int) are kept apart.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMaintainEdgelight;

public class galviVelChatGetterSetter {
    private String apply_Image;
    /**
     * Read and written through getLeftConfirm and setLeftConfirm, without the "is" of the field
     * name.
     */
    private String isLeftConfirm;
    private int colorbg1;

    public int getOpacityMain() {
        return opacityMain;
    }

    public void setOpacityMain(int opacityMain) {
        this.opacityMain = opacityMain;
    }

    private int opacityMain;

    public int getColorfg1() {
        return colorfg1;
    }

    public void setColorfg1(int colorfg1) {
        this.colorfg1 = colorfg1;
    }

    public int getColorbg1() {
        return colorbg1;
    }

    public void setColorbg1(int colorbg1) {
        this.colorbg1 = colorbg1;
    }

    private int colorfg1;
    /**
     * Its getter and setter sit lower down, after memoChange.
     */
    private int position;

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    private int speed;

    public int getThickness() {
        return thickness;
    }

    public void setThickness(int thickness) {
        this.thickness = thickness;
    }

    private int thickness;

    /**
     * Stored as given; nothing here clamps it to a range such as 0 to 1.
     */
    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    private float opacity;

    public float getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    private float cornerRadius;

    /**
     * An int stored as passed, like the color fields.
     */
    public int getApplied_true_color() {
        return applied_true_color;
    }

    public void setApplied_true_color(int applied_true_color) {
        this.applied_true_color = applied_true_color;
    }

    private int applied_true_color;

    public String getMemoChange() {
        return memoChange;
    }

    public void setMemoChange(String memoChange) {
        this.memoChange = memoChange;
    }

    private String memoChange;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getApply_Image() {
        return apply_Image;
    }

    public void setApply_Image(String apply_Image) {
        this.apply_Image = apply_Image;
    }

    public String getLeftConfirm() {
        return isLeftConfirm;
    }

    public void setLeftConfirm(String leftConfirm) {
        isLeftConfirm = leftConfirm;
    }


}
