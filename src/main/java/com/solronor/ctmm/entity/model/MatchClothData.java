/*
 * Maps string keys to MatchClothBean lists, keeping keys in insertion order; with no setter,
 * callers fill the map that getData returns.
 */
package com.solronor.ctmm.entity.model;

import java.util.LinkedHashMap;
import java.util.List;

public class MatchClothData extends BaseData {
    private LinkedHashMap<String, List<MatchClothBean>> data = new LinkedHashMap<>();

    public LinkedHashMap<String, List<MatchClothBean>> getData() {
        return data;
    }
}
