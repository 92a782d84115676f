package com.solronor.ctmm.entity.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries a list of LiveMessageBean that starts as an empty ArrayList. This class has no setter
 * for the list.
 */
public class LiveMessageData extends BaseData{
    private List<LiveMessageBean> data = new ArrayList<>();

    public List<LiveMessageBean> getData() {
        return data;
    }
}
