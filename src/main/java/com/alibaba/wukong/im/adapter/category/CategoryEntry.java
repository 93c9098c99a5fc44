/*
 * Maps a category record to the tb_category table through the bee table annotations; each public
 * field is one column, named from ColumnNames and ordered by sort.
 */
package com.alibaba.wukong.im.adapter.category;

import com.alibaba.bee.impl.table.BaseTableEntry;
import com.alibaba.bee.impl.table.DBColumn;
import com.alibaba.bee.impl.table.DBTable;

@DBTable(name = CategoryEntry.TABLE_NAME)
public class CategoryEntry extends BaseTableEntry{

    public static final String TABLE_NAME = "tb_category";

    /**
     * category_id must be non-null and is covered by the unique index idx_category_id, so two rows
     * cannot share a categoryId.
     */
    @DBColumn(name = ColumnNames.categoryIdColumn, sort = 1, nullable = false,
            uniqueIndexName = "idx_category_id:1")
    public long categoryId;

    @DBColumn(name = ColumnNames.titleColumn, sort = 2)
    public String title;

    @DBColumn(name = ColumnNames.createTimeColumn, sort = 3)
    public long createTime;

    @DBColumn(name = ColumnNames.modifiedTimeColumn, sort = 4)
    public long modifiedTime;

    @DBColumn(name = ColumnNames.sortIndexColumn, sort = 5)
    public int index;

    @DBColumn(name = ColumnNames.tooLong2SyncColumn, sort = 6)
    public int tooLong2Sync;

    /**
     * Compile-time constants, so the DBColumn annotations above can refer to them.
     */
    public static class ColumnNames {
        public static final String categoryIdColumn = "category_id";
        public static final String titleColumn = "title";
        public static final String createTimeColumn = "create_time";
        public static final String modifiedTimeColumn = "modified_time";
        public static final String sortIndexColumn = "sort_index";
        public static final String tooLong2SyncColumn = "too_long_2_sync";
    }
}
