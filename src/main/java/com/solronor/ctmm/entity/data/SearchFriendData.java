/*
 * Wraps one SearchFriendBean, created up front; setData swaps the reference, and a null argument
 * makes getData return null.
 */
package com.solronor.ctmm.entity.data;

import com.solronor.ctmm.entity.model.BaseData;
import com.solronor.ctmm.entity.model.SearchFriendBean;

public class SearchFriendData extends BaseData {

    private SearchFriendBean data = new SearchFriendBean();

    public SearchFriendBean getData() {
        return data;
    }

    public void setData(SearchFriendBean data) {
        this.data = data;
    }
}
