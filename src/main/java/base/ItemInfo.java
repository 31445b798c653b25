package base;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of a multi-type list (WiBaseMultiAdapter): its type picks the row's holder and layout.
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

    /**
     * What the row's holder binds.
     */
    public Object getItemData() {
        return this;
    }
}
