/*
 * Parses the raw Alipay result string, made of key={value} parts joined by semicolons, into its
 * status, result and memo. It also pulls the out_trade_no value out of the result part.
 * AliPayHandler reads resultStatus and outTradeNo, and toString rebuilds the same key={value}
 * layout.
 */
package com.torravik.movie.all.third.pay.data.alipay;

import android.text.TextUtils;

public final class AliPayResult {
    private String result;
    public String resultStatus;
    private String memo;
    public String outTradeNo;

    public AliPayResult(String rawResult) {
        // Empty or null input leaves every field null.
        if (!TextUtils.isEmpty(rawResult)) {
            String[] resultParams = rawResult.split(";");
            for (String resultParam : resultParams) {
                if (resultParam.startsWith("resultStatus")) {
                    this.resultStatus = extractField(resultParam, "resultStatus");
                }
                if (resultParam.startsWith("result")) {
                    this.result = extractField(resultParam, "result");
                    // outTradeNo is taken at once from the result just parsed.
                    this.outTradeNo = extractOutTradeNo(result);
                }
                if (resultParam.startsWith("memo")) {
                    this.memo = extractField(resultParam, "memo");
                }
            }
        }
    }

    @Override
    public final String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo
                + "};result={" + result + "}";
    }

    private static String extractField(String data, String field) {
        String flag = field + "={";
        // The value runs from just after key={ up to the last closing brace, so memo={ok} gives
        // ok.
        String value = data.substring(data.indexOf(flag) + flag.length(),
                data.lastIndexOf("}"));
        return value;
    }

    private static String extractOutTradeNo(String result) {
        // Stays empty when result is empty or has no out_trade_no part.
        String outTradeNo = "";
        final String flag = "out_trade_no=";
        if (!TextUtils.isEmpty(result)) {
            String[] resultParams = result.split("&");
            for (String resultParam : resultParams) {
                if (resultParam.startsWith(flag)) {
                    // Drops the first and last character, the quotes around the value:
                    // out_trade_no="A12" gives A12.
                    outTradeNo = resultParam.substring(flag.length() + 1,
                            resultParam.length() - 1);
                    break;
                }
            }
        }

        return outTradeNo;
    }
}
