/*
 * Holds six bank-account strings, set together by the constructor or one at a time by the setters.
 * bank uses it as the response type of Apiset.addbank.
 */
package com.galvinix.ratenkhatri;

public class bankModel {

    String userMobilewe;
    String HolderName;
    String AccountNumber;
    String IFSCCODE;
    String BANKNAME;
    String BranchAdress;

    public bankModel(String userMobilewe, String holderName, String accountNumber, String IFSCCODE, String BANKNAME, String branchAdress) {
        this.userMobilewe = userMobilewe;
        this.HolderName = holderName;
        this.AccountNumber = accountNumber;
        this.IFSCCODE = IFSCCODE;
        this.BANKNAME = BANKNAME;
        this.BranchAdress = branchAdress;
    }

    public String getUserMobilewe() {
        return userMobilewe;
    }

    public void setUserMobilewe(String userMobilewe) {
        this.userMobilewe = userMobilewe;
    }

    public String getHolderName() {
        return HolderName;
    }

    public void setHolderName(String holderName) {
        HolderName = holderName;
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    public String getIFSCCODE() {
        return IFSCCODE;
    }

    public void setIFSCCODE(String IFSCCODE) {
        this.IFSCCODE = IFSCCODE;
    }

    public String getBANKNAME() {
        return BANKNAME;
    }

    public void setBANKNAME(String BANKNAME) {
        this.BANKNAME = BANKNAME;
    }

    public String getBranchAdress() {
        return BranchAdress;
    }

    public void setBranchAdress(String branchAdress) {
        BranchAdress = branchAdress;
    }
}
