/*
 * Decides which menu actions a file preview offers and builds the action sheet for the extra ones.
 * collectMenuIds checks the preview context, permissions and local file state and passes each
 * chosen ID to addMenuId. addMenuId keeps the first MAX_INLINE_ITEMS IDs in the returned list and
 * turns every later one into an action-sheet item whose click fetches a handler from
 * MenuHandlerFactory. show then displays those overflow items, optionally under a header. The
 * caller owns the item list and can empty it with clearItems before collecting again.
 */
package unnamed

import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View

import com.alibaba.dinggov.ui.actionsheet.OnItemClickListener
import com.alibaba.dinggov.ui.actionsheet.TaurusActionSheet
import com.alibaba.dinggov.ui.actionsheet.header.BaseHeaderItem
import com.alibaba.dinggov.ui.actionsheet.item.BaseActionItem
import com.alibaba.dinggov.ui.actionsheet.item.NormalActionItem
import com.alibaba.taurus.cdocuments.api.model.SpaceFileDo
import com.alibaba.taurus.cdocuments.menus.MenuContext
import com.alibaba.taurus.cdocuments.model.DocOperateResp
import com.alibaba.taurus.disk.interfaze.model.DentryPermission

object MoreMenuBuilder  {
    /**
     * Menu IDs used as keys by MenuHandlerFactory and createMenuItem; they must stay distinct
     * because a cached handler is found by ID alone.
     */
    const val MENU_DOWNLOAD = 10
    const val MENU_CANCEL = 20
    const val MENU_OPEN_WITH_APP = 30
    const val MENU_EDIT = 40
    const val MENU_FORWARD = 50
    const val MENU_SHARE = 60
    const val MENU_SAVE_TO_DISK = 70
    const val MENU_HISTORY = 80
    /**
     * Number of IDs kept in the list returned by collectMenuIds; the fourth and later IDs become
     * overflow items instead.
     */
    const val MAX_INLINE_ITEMS = 3

    fun clearItems(operateMoreItems: ArrayList<BaseActionItem>) {
        operateMoreItems.clear()
    }

    /**
     * A null list is ignored. The menu name is passed as both arguments of
     * NormalActionItem.create, and the wrapper forwards clicks to the given listener, doing
     * nothing when that listener is null.
     */
    private fun addItem(operateMoreItems: ArrayList<BaseActionItem>?, menuItem: MenuItem?, onItemClickListener: OnItemClickListener?) {
        if (operateMoreItems == null) {
            return
        }

        val item = NormalActionItem.create(menuItem?.menuName, menuItem?.menuName).setOnItemClickListener(object : OnItemClickListener{
            override fun onClick(view: View?, name: String?, position: Int) {
                onItemClickListener?.onClick(view,name,position)
            }

        })

        operateMoreItems.add(item)
    }

    fun hasItems(operateMoreItems: ArrayList<BaseActionItem>): Boolean {
        return operateMoreItems.size > 0
    }

    fun show(operateMoreItems: ArrayList<BaseActionItem>, activity: FragmentActivity, item: BaseHeaderItem?) {
        // The sheet is built with an empty title; a header is set only when one is given.
        val builder = TaurusActionSheet.Builder("")
        if (item != null) {
            builder.setHeader(item)
        }
        builder.setItems(operateMoreItems)
            .build()
            .show(activity)

    }

    /**
     * Download needs a non-null downloadable file, a bizType other than history and the DOWNLOAD
     * permission; for example, a downloadable file from history returns false even with DOWNLOAD
     * granted.
     */
    fun canDownload(sfd: SpaceFileDo?, bizType: String?, permissions: List<DentryPermission>): Boolean {
        if (sfd == null || !SpaceFileHelper.isDownloadable(sfd)) {
            return false
        }
        return if (bizType != "history") {
            permissions.contains(DentryPermission.DOWNLOAD)
        } else false
    }

    fun collectMenuIds(operateMoreItems: ArrayList<BaseActionItem>, menuContext: MenuContext, permissions: List<DentryPermission>, resp: DocOperateResp?): ArrayList<Int> {
        val list = ArrayList<Int>()
        val previewModel = menuContext.previewModel
        val sfd = previewModel?.spaceFileDo
        val diskFile = menuContext.diskFile
        // The disk file's media ID wins when it is non-empty; otherwise the space file's ID,
        // possibly null, is used for the local-file check.
        var mediaId = sfd?.mediaId
        if (!TextUtils.isEmpty(diskFile?.mediaId)) {
            mediaId = diskFile?.mediaId
        }

        // Only the preview type gets menus; any other type, or a null preview model, returns an
        // empty list and adds no items.
        if (previewModel != null && previewModel.type == "preview") {
            if (canDownload(sfd, previewModel.bizType, permissions)) {
                // A file already present locally is offered open-with-app instead of download, so
                // at most one of the two IDs is added.
                if (LocalFileHelper.hasLocalFile(mediaId) || LocalFileHelper.hasLocalCopy(sfd, diskFile?.mediaId)) {
                    addMenuId(operateMoreItems, list, MENU_OPEN_WITH_APP, menuContext)
                } else {
                    addMenuId(operateMoreItems, list, MENU_DOWNLOAD, menuContext)
                }
            }
            // Edit needs a non-null response, the EDIT permission, an editable space file and a
            // bizType other than im_connectivity.
            if (previewModel.bizType != "im_connectivity" && resp != null && permissions.contains(DentryPermission.EDIT)) {
                if (sfd != null && SpaceFileHelper.isEditable(sfd)) {
                    addMenuId(operateMoreItems, list, MENU_EDIT, menuContext)
                }
            }
            // Chat-based sources offer forward and dingdisk offers share, each only with the SHARE
            // permission; other sources get neither.
            if (previewModel.bizType == "im_chat_detail" || previewModel.bizType == "im_chat_merge" || previewModel.bizType == "im_group_file") {
                if (permissions.contains(DentryPermission.SHARE)) {
                    addMenuId(operateMoreItems, list, MENU_FORWARD, menuContext)
                }
            } else if (previewModel.bizType == "dingdisk" && permissions.contains(DentryPermission.SHARE)) {
                addMenuId(operateMoreItems, list, MENU_SHARE, menuContext)
            }
            // Save to disk checks no permission here, only that disable_disk reads false and the
            // source is chat detail or chat merge.
            if (!ResourceUtils.getBoolean(R.string.disable_disk, false) && (previewModel.bizType == "im_chat_detail" || previewModel.bizType == "im_chat_merge")) {
                addMenuId(operateMoreItems, list, MENU_SAVE_TO_DISK, menuContext)
            }
            val name: String

            if (previewModel.bizType != "im_connectivity") {
                // The extension comes from the disk file first and falls back to the space file;
                // the name does the same and ends as an empty string when both are missing.
                var type: String? = null
                if (diskFile != null) {
                    type = diskFile.extension
                }
                if (type == null) {
                    type = if (sfd != null) sfd.extension else null
                }
                name = diskFile?.name ?: sfd?.fileName ?: ""
                if (FileTypeResolver.supportsHistoryVersion(name, type)) {
                    addMenuId(operateMoreItems, list, MENU_HISTORY, menuContext)
                }
            }
        }

        // For example, a non-local editable file from im_chat_detail with a response and DOWNLOAD,
        // EDIT and SHARE returns download, edit and forward, while save to disk and any history
        // entry become overflow items.
        return list
    }

    // 前MAX_INLINE_ITEMS个菜单只记录ID，其余的放入更多菜单
    private fun addMenuId(operateMoreItems: ArrayList<BaseActionItem>, menuIds: ArrayList<Int>, menuId: Int, menuContext: MenuContext) {
        // Once the list holds MAX_INLINE_ITEMS IDs, the ID is not recorded; its handler is looked
        // up only at click time and called without a callback.
        if (menuIds.size >= MAX_INLINE_ITEMS) {
            addItem(operateMoreItems, createMenuItem(menuId, menuContext), object: OnItemClickListener{
                override fun onClick(view: View?, name: String?, position: Int) {
                    val handler = MenuHandlerFactory.getHandler(menuId)
                    handler?.handle(menuContext)
                }

            })
        } else {
            menuIds.add(menuId)
        }
    }

    @JvmStatic
    fun createMenuItem(menuId: Int, context: MenuContext?): MenuItem? {
        var item: MenuItem? = null
        if (menuId == MENU_DOWNLOAD) {
            val icon = R.string.taurus_v2_icon_download_line
            val name = DinggovAppContext.getApplication().getString(R.string.cdocument_download)
            item = MenuItem(MENU_DOWNLOAD, icon, name)
        } else if (menuId == MENU_OPEN_WITH_APP) {
            val icon = R.string.taurus_v2_icon_fullscreen_line
            val name = DinggovAppContext.getApplication().getString(R.string.cdocument_open_with_third_app)
            item = MenuItem(MENU_OPEN_WITH_APP, icon, name)
        } else if (menuId == MENU_CANCEL) {
            val icon = R.string.taurus_v2_icon_close_line
            val name = DinggovAppContext.getApplication().getString(R.string.cdocument_cancel)
            item = MenuItem(MENU_CANCEL, icon, name)
        } else if (menuId == MENU_EDIT) {
            // For edit, a disk file whose resolved type is 208 gets the annotate label instead of
            // the edit label; without a disk file the edit label is used.
            if (context?.diskFile != null) {
                val type = FileTypeResolver.getFileType(context.diskFile?.name?:"", context.diskFile?.extension?:"")
                if (type == 208) {
                    val icon = R.string.taurus_v2_icon_edit_line
                    val name = DinggovAppContext.getApplication().getString(R.string.cdocument_online_annotate)
                    return MenuItem(MENU_EDIT, icon, name)
                }
            }
            val icon = R.string.taurus_v2_icon_edit_line
            val name = DinggovAppContext.getApplication().getString(R.string.cdocument_online_edit)
            item = MenuItem(MENU_EDIT, icon, name)
        } else if (menuId == MENU_FORWARD) {
            val icon = R.string.taurus_v2_icon_forward_line
            val name = DinggovAppContext.getApplication().getString(R.string.cdocument_forward)
            item = MenuItem(MENU_FORWARD, icon, name)
        } else if (menuId == MENU_SHARE) {
            val icon = R.string.taurus_v2_icon_forward_line
            val name = DinggovAppContext.getApplication().getString(R.string.cdocument_share)
            item = MenuItem(MENU_SHARE, icon, name)
        } else if (menuId == MENU_SAVE_TO_DISK) {
            val icon = R.string.taurus_v2_icon_cloudadd_line
            // The save-to-disk label is formatted with the cspace_name string as its argument.
            val name = DinggovAppContext.getApplication().getString(R.string.cdocument_save_to_disk, DinggovAppContext.getApplication().getString(R.string.cspace_name))
            item = MenuItem(MENU_SAVE_TO_DISK, icon, name)
        } else if (menuId == MENU_HISTORY) {
            val icon = R.string.taurus_v2_icon_notehistory_line
            val name = DinggovAppContext.getApplication().getString(R.string.cdocument_history_version)
            item = MenuItem(MENU_HISTORY, icon, name)
        }

        return item
    }
}
