package com.zendavan.commonlib.gallery.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One album of the picker: a media folder of the device (or "all"), its media and the first one's
 * path for the cover, whether it is the album shown and how many of its media are selected.
 */
public class LocalMediaFolder {
    private String name;
    private String firstImagePath;
    private boolean checked;
    private int checkedNum;
    private List<LocalMedia> images = new ArrayList<>();

    public LocalMediaFolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getImageNum() {
        return images.size();
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getCheckedNum() {
        return checkedNum;
    }

    public void setCheckedNum(int checkedNum) {
        this.checkedNum = checkedNum;
    }

    public List<LocalMedia> getImages() {
        return images;
    }

    /** Adds a medium; the first one added becomes the cover. */
    public void addImage(LocalMedia media) {
        if (images.isEmpty()) {
            firstImagePath = media.getPath();
        }
        images.add(media);
    }
}
