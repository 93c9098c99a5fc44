/*
 * Classifies a drag in the navigator by where it starts and where it lands, as one of five move
 * kinds. Two factories build it: one from integer type codes and one from the levels of the two
 * item positions. Both throw a RuntimeException for any pair they do not handle, and only the
 * code-based factory can yield FIXED_TO_ADD.
 */
package com.alibaba.taurus.home.navigator.adapter

import com.alibaba.taurus.home.navigator.viewmodel.NavigatorItemPositionLevel
import unnamed.NavigatorItemPosition

/**
 * 导航移动类型
 *
 */
enum class NavigatorMoveType {

    //固定项拖拽到展开项
    FIXED_TO_EXPAND,

    //固定项拖拽到固定项
    FIXED_TO_FIXED,

    //展开项拖拽到展开项
    EXPAND_TO_EXPAND,

    //展开项拖拽到固定项
    EXPAND_TO_FIXED,

    //固定项拖拽到添加项
    FIXED_TO_ADD;

    companion object {

        //类型码: 1 固定项, 3 展开项, 4 添加项
        fun fromTypeCodes(formType:Int,toType:Int):NavigatorMoveType{
            // Pairs are checked in order; for example (1, 4) gives FIXED_TO_ADD, while (3, 4) or
            // (4, 1) throws, so a drop on the add item is accepted only from a fixed item.
            return if (formType==3&&toType==3){
                EXPAND_TO_EXPAND
            }else if (formType==3&&toType==1){
                EXPAND_TO_FIXED
            }else if (formType==1&&toType==1){
                FIXED_TO_FIXED
            }else if (formType==1&&toType==3){
                FIXED_TO_EXPAND
            }else if (formType==1&&toType==4){
                FIXED_TO_ADD
            }else {
                throw  RuntimeException("can not move from type: $formType to type: $toType")
            }
        }

        /**
         * Uses the same mapping by level, and any level other than FIXED or EXPAND on either side
         * throws.
         */
        fun fromPositions(fromPosition: NavigatorItemPosition,
                          toPosition: NavigatorItemPosition):NavigatorMoveType{
            return if (fromPosition.level==NavigatorItemPositionLevel.EXPAND&&toPosition.level==NavigatorItemPositionLevel.EXPAND){
                EXPAND_TO_EXPAND
            }else if (fromPosition.level==NavigatorItemPositionLevel.EXPAND&&toPosition.level==NavigatorItemPositionLevel.FIXED){
                EXPAND_TO_FIXED
            }else if (fromPosition.level==NavigatorItemPositionLevel.FIXED&&toPosition.level==NavigatorItemPositionLevel.FIXED){
                FIXED_TO_FIXED
            }else if (fromPosition.level==NavigatorItemPositionLevel.FIXED&&toPosition.level==NavigatorItemPositionLevel.EXPAND){
                FIXED_TO_EXPAND
            }else {
                throw  RuntimeException("can not move from type: $fromPosition to type: $toPosition")
            }
        }
    }
}
