package com.belmelio.leque.common.image;

/**
 * The pixel size an image is decoded at.
 */
public class ImageSize {

    private final int width;
    private final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A square of side pixels. */
    public ImageSize(float side) {
        this((int) side, (int) side);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
