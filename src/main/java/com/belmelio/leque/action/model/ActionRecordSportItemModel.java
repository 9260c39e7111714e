/*
 * Describes one sport record, with a record id, a store id and name, and the record date kept as a
 * string, reporting item type 1 through MultiItemEntity; setters return the same instance for
 * chaining.
 */
package com.belmelio.leque.action.model;

import com.belmelio.leque.common.views.baseadapter.entity.MultiItemEntity;

public class ActionRecordSportItemModel implements MultiItemEntity {

    /**
     * id and storeId are longs, unlike the int ids used by the lesson models in this package.
     */
    private long id;
    private long storeId;
    private String storeName;
    /**
     * Kept as a raw string; this class neither parses nor validates its date format.
     */
    private String recordDate;

    public long getId() {
        return id;
    }

    public ActionRecordSportItemModel setId(long id) {
        this.id = id;
        return this;
    }

    public long getStoreId() {
        return storeId;
    }

    public ActionRecordSportItemModel setStoreId(long storeId) {
        this.storeId = storeId;
        return this;
    }

    public String getStoreName() {
        return storeName;
    }

    public ActionRecordSportItemModel setStoreName(String storeName) {
        this.storeName = storeName;
        return this;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public ActionRecordSportItemModel setRecordDate(String recordDate) {
        this.recordDate = recordDate;
        return this;
    }

    /**
     * Returns 1 regardless of field values.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
