// Stand-in for the Alipay Inside SDK's result code base (com.alipay.android.phone.inside.api.result).
// Codes are compared by value.
package com.alipay.android.phone.inside.api.result;

public abstract class ResultCode {

    private final String value;
    private final String memo;

    protected ResultCode(String value, String memo) {
        this.value = value;
        this.memo = memo;
    }

    public String getValue() {
        return value;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && value.equals(((ResultCode) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
