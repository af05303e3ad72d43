/*
 * Binding variable ids for this library. Each value must match the name that
 * DataBinderMapperImpl's InnerBrLookup returns for it.
 */
package com.bridenia.lib;

public class BR {
    public static final int loanLoginVM = 2;
    public static final int loanFeedbackVM = 3;
}
