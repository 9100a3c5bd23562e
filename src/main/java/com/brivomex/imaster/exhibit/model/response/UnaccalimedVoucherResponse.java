package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * Names of the vouchers waiting for the user to claim them.
 */
public class UnaccalimedVoucherResponse {

    private List<String> dataList;

    public List<String> getDataList() {
        return dataList;
    }
}
