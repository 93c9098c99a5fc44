package unnamed;

import com.alibaba.dinggov.docsign.model.DocSignModel;

import java.util.List;

/**
 * What a signing screen asks of its control: pages, handwriting, the signature list, submit and
 * close.
 */
public interface DocSignControl {
    void jumpToPage(int page);

    void previousPage();

    void nextPage();

    void openHandwriting();

    void closeHandwriting();

    void clearHandwriting();

    void undoHandwriting();

    void redoHandwriting();

    /** Saves the strokes; the action runs (runPendingAction) once they are stored. */
    boolean saveHandwriting(Runnable action);

    void runPendingAction();

    void submit();

    void closeSession();

    void loadAllSigns(DataCallback<List<DocSignModel>> callback);

    void clearAllSignatures();
}
