/*
 * Lazily created process-wide holder for the list of test items passed in through the kit's static
 * setter.
 */
package com.evtaza.func;

import com.evtaza.func.module.door.test.FuncKitTestItem;

import java.util.ArrayList;
import java.util.List;

public class FuncKitInstance {
    private static volatile FuncKitInstance INSTANCE;

    private FuncKitInstance() {
    }

    private List<FuncKitTestItem> mTestItemList = new ArrayList<>();

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly built
     * instance.
     */
    public static FuncKitInstance getInstance() {
        if (INSTANCE == null) {
            synchronized (FuncKitInstance.class) {
                if (INSTANCE == null) {
                    INSTANCE = new FuncKitInstance();
                }
            }
        }
        return INSTANCE;
    }

    public List<FuncKitTestItem> getTestItemList() {
        return mTestItemList;
    }

    /**
     * Null or empty input is ignored, so the items cannot be cleared this way; otherwise the
     * contents are replaced in place, keeping the list object the getter returns.
     */
    public void setTestItemList(List<FuncKitTestItem> testItemList) {
        if (testItemList != null && testItemList.size() > 0) {
            mTestItemList.clear();
            mTestItemList.addAll(testItemList);
        }
    }
}
