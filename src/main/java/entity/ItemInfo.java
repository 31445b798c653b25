package entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A list item of the multi-type adapters: its item type picks the holder, and its item data is
 * what the holder binds. Written in Java so subclasses may override the accessors as functions.
 */
public abstract class ItemInfo implements MultiItemEntity {
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public Object getItemData() {
        return this;
    }
}
