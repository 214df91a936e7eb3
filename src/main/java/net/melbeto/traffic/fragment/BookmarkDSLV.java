/*
 * Lists the rows of the bookmark table in a DragSortListView and lets the user reorder or delete
 * them. setBookmarkList runs on each resume. It reads every row ordered by stored sort position,
 * then newest registration, and puts bookmark keys in itemBookmarkKey and the other columns in
 * maps keyed by that key. The adapter wraps that same list, so dragging a row reorders the keys in
 * place; the drop listener then writes each key's new index back as its sort value. Row views read
 * title, kind and id from the maps. Deleting asks for confirmation, removes the rows through
 * DBProcess and reloads.
 */
package net.melbeto.traffic.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.ListFragment;

import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.HashMap;

import net.melbeto.traffic.R;
import net.melbeto.traffic.databinding.ItemListBookmarkBinding;
import net.melbeto.traffic.db.DBProcess;
import net.melbeto.traffic.db.DBStatic.DBConst;
import net.melbeto.traffic.db.SQLHelper;
import net.melbeto.traffic.lib.CommonLib;
import net.melbeto.traffic.lib.ConstCommon;
import net.melbeto.traffic.lib.HighwayArray;

public class BookmarkDSLV extends ListFragment implements ConstCommon {

    /*
     * 변수
     */
    protected CommonLib mCommonLib;

    private HighwayArray classHighwayArray = new HighwayArray();

    private DBProcess mDBProcess;

    /**
     * The same ArrayList the adapter wraps, so the adapter's remove, insert and clear change it
     * too; its order is the on-screen order.
     */
    public ArrayList<Integer> itemBookmarkKey = new ArrayList<Integer>();
    /**
     * These maps are keyed by bookmark_key rather than position, so lookups stay correct after
     * rows move.
     */
    HashMap<Integer, Integer> itemBookmarkId = new HashMap<Integer, Integer>();
    HashMap<Integer, Integer> itemBookmarkDiv = new HashMap<Integer, Integer>();
    HashMap<Integer, Integer> itemBookmarkNum = new HashMap<Integer, Integer>();
    HashMap<Integer, String> itemBookmarkTitle = new HashMap<Integer, String>();
    HashMap<Integer, String> itemBookmarkTitleSub = new HashMap<Integer, String>();


    protected itemListAdapter itemAdapter;

    private DragSortListView mDslv;
    private DragSortController mController;

    private boolean isFirst = false;

    private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {

        @Override
        public void drop(int from, int to) {
            // Dropping onto the same slot is ignored, which skips a database write for every row.
            if (from != to) {
                int item = itemAdapter.getItem(from);
                // remove then insert on the ArrayAdapter edit itemBookmarkKey directly. Example:
                // keys [7, 3, 9] dragged from 0 to 2; removing 7 gives [3, 9], and inserting at 2
                // gives [3, 9, 7].
                itemAdapter.remove(item);
                itemAdapter.insert(item, to);

                // Rewrites every row's sort to its index, so the example stores 3→0, 9→1, 7→2.
                // Each call opens its own database and transaction, one per row.
                for (int i = 0; i < itemBookmarkKey.size(); i++) {
                    mDBProcess.onDBBookmarkSortUpdate(String.valueOf(i), itemBookmarkKey.get(i));
                }
            }
        }

    };

    private DragSortListView.RemoveListener onRemove = new DragSortListView.RemoveListener() {

        @Override
        public void remove(int which) {
            // Only the adapter list changes; the database row stays, so the item returns on the
            // next reload.
            itemAdapter.remove(itemAdapter.getItem(which));
        }
    };

    /**
     * Public settings assigned by the creating code before the view exists, and read in
     * buildController and onCreateView.
     */
    public int dragStartMode = 0;

    public boolean removeEnabled = false;
    public int removeMode = 1;
    public boolean sortEnabled = true;
    public boolean dragEnabled = true;

    /**
     * Copies the public settings into a DragSortController. Drags start from the view with id
     * drag_handle, and clicks on click_remove remove a row; it must run after the settings are
     * assigned.
     */
    public DragSortController buildController(DragSortListView dslv) {
        DragSortController controller = new DragSortController(dslv);
        controller.setDragHandleId(R.id.drag_handle);
        controller.setClickRemoveId(R.id.click_remove);
        controller.setRemoveEnabled(removeEnabled);
        controller.setSortEnabled(sortEnabled);
        controller.setDragInitMode(dragStartMode);
        controller.setRemoveMode(removeMode);
        return controller;
    }

    /**
     * Optional "no bookmarks" message; when left null, an empty list simply shows nothing.
     */
    public TextView textViewBookmarkBlankText = null;

    /*
     * Create View
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mCommonLib = new CommonLib(getActivity());

        // DBProcess 선언
        mDBProcess = new DBProcess(getActivity());

        mDslv = (DragSortListView) inflater.inflate(R.layout.dslv_fragment_main, container, false);

        mController = buildController(mDslv);
        mDslv.setFloatViewManager(mController);
        mDslv.setOnTouchListener(mController);
        mDslv.setDragEnabled(dragEnabled);

        // Built on itemBookmarkKey itself, which the drop listener relies on to read the new
        // order.
        itemAdapter = new itemListAdapter(getActivity(), R.layout.item_list_bookmark, itemBookmarkKey);
        setListAdapter(itemAdapter);

        return mDslv;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Listeners are attached to the list the ListFragment manages, once the view exists.
        mDslv = (DragSortListView) getListView();

        mDslv.setDropListener(onDrop);
        mDslv.setRemoveListener(onRemove);
    }

    @Override
    public void onResume() {
        super.onResume();

        setBookmarkList();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    /*
     * 북마크 리스트 설정
     */
    public void setBookmarkList() {
        // Clearing the adapter also empties itemBookmarkKey; the maps are cleared so keys of
        // deleted rows don't linger.
        itemAdapter.clear();
        itemBookmarkKey.clear();
        itemBookmarkId.clear();
        itemBookmarkDiv.clear();
        itemBookmarkNum.clear();
        itemBookmarkTitle.clear();
        itemBookmarkTitleSub.clear();

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(DBConst.BookmarkTABLE);

        SQLHelper helper = new SQLHelper(getActivity());
        SQLiteDatabase db = helper.getReadableDatabase();

        // NULL sort values, such as freshly saved rows, come first; ties fall back to newest
        // registration. Example: rows with sort/regdate NULL/200, NULL/100 and 0/300 list as 200,
        // 100, then 300.
        String SQL = "SELECT * FROM " + DBConst.BookmarkTABLE + " ORDER BY " + DBConst.BookmarkSort + " ASC, " + DBConst.BookmarkRegDate + " DESC";

        Cursor c = db.rawQuery(SQL, null);

        if (c.moveToFirst()) {
            for (int i = 0; i < c.getCount(); i++) {
                int bookmarkKey = c.getInt(c.getColumnIndex(DBConst.BookmarkKey));
                // Adding to the list directly bypasses the adapter's change notice, hence
                // notifyDataSetChanged at the end.
                itemBookmarkKey.add(Integer.valueOf(c.getInt(c.getColumnIndex(DBConst.BookmarkKey))));
                itemBookmarkId.put(bookmarkKey, c.getInt(c.getColumnIndex(DBConst.BookmarkId)));
                itemBookmarkDiv.put(bookmarkKey, c.getInt(c.getColumnIndex(DBConst.BookmarkDiv)));
                itemBookmarkTitle.put(bookmarkKey, c.getString(c.getColumnIndex(DBConst.BookmarkTitle)));
                itemBookmarkTitleSub.put(bookmarkKey, c.getString(c.getColumnIndex(DBConst.BookmarkTitleSub)));

                c.moveToNext();
            }
        }

        c.close();
        db.close();

        if (textViewBookmarkBlankText != null) {
            // 북마크가 없습니다.
            if (itemBookmarkKey.size() < 1) {
                textViewBookmarkBlankText.setVisibility(View.VISIBLE);
            } else {
                textViewBookmarkBlankText.setVisibility(View.GONE);
            }
        }

        itemAdapter.notifyDataSetChanged();
    }

    /*
     * 어댑터
     */
    public class itemListAdapter extends ArrayAdapter<Integer> {

        private Context mContext;
        private int resourceLayoutId;
        private ArrayList<Integer> items;

        public itemListAdapter(Context context, int layoutResourceId, ArrayList<Integer> items) {
            super(context, layoutResourceId, items);
            this.mContext = context;
            this.items = items;
            this.resourceLayoutId = layoutResourceId;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // data binding
            ItemListBookmarkBinding binding = DataBindingUtil.bind(vi.inflate(resourceLayoutId, null));

            final int key = items.get(position);

            // bookmark_key comes from AUTOINCREMENT starting at 1, so every loaded row passes this
            // check.
            if (key > 0) {

                binding.TextViewHighWayTitle.setText(itemBookmarkTitle.get(Integer.valueOf(key)));
                binding.TextViewHighWaySubTitle.setText("");

                // CCTV
                if (itemBookmarkDiv.get(Integer.valueOf(key)) == BOOKMARK_DIV_CCTV) {
                    binding.ImageViewThum.setImageResource(R.drawable.cctv_string);
                } else {
                    try {
                        int icon_res_id = classHighwayArray.getRoadIcon(Integer.valueOf(itemBookmarkId.get(Integer.valueOf(key))));
                        binding.ImageViewThum.setImageResource(icon_res_id);
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }

                    // 서브
                    if (!itemBookmarkTitleSub.get(Integer.valueOf(key)).equals("")) {
                        binding.TextViewHighWaySubTitle.setVisibility(View.VISIBLE);
                        String highWaySub = " (" + itemBookmarkTitleSub.get(Integer.valueOf(key)) + "방향)";
                        binding.TextViewHighWaySubTitle.setText(highWaySub);
                    }
                }

                // 삭제 버튼
                binding.ImageButtonBookmarkDelete.setOnClickListener(delete -> {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("정말로 삭제 하시겠습니까?")
                            .setCancelable(false)
                            .setPositiveButton("예",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {

                                            // DB 자료 삭제
                                            mDBProcess.onDBDelete(DBConst.BookmarkTABLE, itemBookmarkDiv.get(Integer.valueOf(key)), String.valueOf(itemBookmarkId.get(Integer.valueOf(key))));

                                            // 리스트 설정
                                            setBookmarkList();
                                        }
                                    }
                            )
                            .setNegativeButton("아니오",
                                    (dlg, id) -> dlg.cancel()
                            );
                    AlertDialog alert = builder.create();
                    alert.setTitle("삭제");
                    alert.show();
                });
            }

            return binding.getRoot();
        }
    }
}
