/*
 * Records one annotation change as a before-and-after pair: the paths and OFDAnnotation before the
 * change and those after it, tagged with two int codes fixed at construction.
 */
package com.dorvador.ofdview.models;

import com.dorvador.ofdview.document.models.OFDAnnotation;
import com.dorvador.ofdview.pen.AnnoPath;

import java.util.List;

public class OperationAnnotation {
    private int modifyType;
    private int annotType;
    private List<AnnoPath> afterPaths;
    private OFDAnnotation afterOfdAnnotation;
    private OFDAnnotation preOfdAnnotation;
    private List<AnnoPath> prePaths;

    /**
     * The two codes are set only here and have no setters; the four before/after members start
     * null and are filled by setters, so a reader must handle any of them being unset.
     */
    public OperationAnnotation(int modifyType, int annotType) {
        this.modifyType = modifyType;
        this.annotType = annotType;
    }

    public int getModifyType() {
        return modifyType;
    }

    public int getAnnotType() {
        return annotType;
    }

    public List<AnnoPath> getAfterPaths() {
        return afterPaths;
    }

    public void setAfterPaths(List<AnnoPath> afterPaths) {
        this.afterPaths = afterPaths;
    }

    public OFDAnnotation getAfterOfdAnnotation() {
        return afterOfdAnnotation;
    }

    public void setAfterOfdAnnotation(OFDAnnotation afterOfdAnnotation) {
        this.afterOfdAnnotation = afterOfdAnnotation;
    }

    public OFDAnnotation getPreOfdAnnotation() {
        return preOfdAnnotation;
    }

    public void setPreOfdAnnotation(OFDAnnotation preOfdAnnotation) {
        this.preOfdAnnotation = preOfdAnnotation;
    }

    public List<AnnoPath> getPrePaths() {
        return prePaths;
    }

    public void setPrePaths(List<AnnoPath> prePaths) {
        this.prePaths = prePaths;
    }
}
