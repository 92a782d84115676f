/*
 * Wraps a RecordsData whose records list holds MatchClothBean entries; data starts non-null, but
 * records stays null until setRecords runs.
 */
package com.solronor.ctmm.entity.model;

import java.util.List;

public class MatchClothListData extends BaseData {
    private RecordsData data = new RecordsData();

    public RecordsData getData() {
        return data;
    }

    public void setData(RecordsData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so creating one outside needs an enclosing instance, as in outer.new
     * RecordsData().
     */
    public class RecordsData {
        private List<MatchClothBean> records;

        public List<MatchClothBean> getRecords() {
            return records;
        }

        public void setRecords(List<MatchClothBean> records) {
            this.records = records;
        }
    }
}
