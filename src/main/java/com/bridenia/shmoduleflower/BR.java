/*
 * Binding variable ids for the flower module. Each value also appears under the same name in the
 * module mapper's InnerBrLookup, so convertBrIdToString(22) returns "sfHomeItemVM".
 */
package com.bridenia.shmoduleflower;

public class BR {
    public static final int sfHomeItemVM = 22;
    public static final int homeItemDetailsVm = 24;
    public static final int sfCollectionItemVm = 27;
    public static final int flowerIllustrationSonFragmentVm = 30;
    public static final int sfItemFlowerHospitalPicVm = 31;
    public static final int sfItemNewsSonVm = 32;
    public static final int homeItemDetailsSonVm = 34;
    public static final int sfHomeBaseVM = 36;
    public static final int myCollectionActivityVm = 37;
    public static final int sfItemFlowerSkillsVm = 38;
    public static final int flowerSkillsSonFragmentVm = 39;
    public static final int sfItemFlowerIllustrationVm = 41;
}
