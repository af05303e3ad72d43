package com.android.databinding.library.baseAdapters;

import android.databinding.DataBinderMapper;

/** Stand-in for the data binding adapters library's mapper; that library has no layouts, so it maps nothing. */
public class DataBinderMapperImpl extends DataBinderMapper {
}
