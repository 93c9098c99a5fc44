package com.alibaba.taurus.guide;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a guide: one drawable each.
 */
public class GuideData implements Serializable {

    public List<Integer> drawableResources = new ArrayList<>();
}
