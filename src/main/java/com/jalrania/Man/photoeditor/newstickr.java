package com.jalrania.Man.photoeditor;

/**
 * One sticker category of the offline grid: its index, title, first sticker and the category
 * number that MyStickActivity picks its stickers by.
 */
public class newstickr {
    private final int index;
    private final String name;
    private final int image;
    private final int categoryId;

    public newstickr(int index, String name, int image, int categoryId) {
        this.index = index;
        this.name = name;
        this.image = image;
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }

    public int getCategoryId() {
        return categoryId;
    }
}
