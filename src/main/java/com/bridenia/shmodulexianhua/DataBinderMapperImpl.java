package com.bridenia.shmodulexianhua;

import android.databinding.DataBinderMapper;

/**
 * 此模块在本应用中没有布局
 */
public class DataBinderMapperImpl extends DataBinderMapper {
}
