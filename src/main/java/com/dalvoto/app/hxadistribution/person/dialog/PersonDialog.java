/*
 * Shows a searchable picker over the persons returned by SQLiteHandler.enhancedGetAllPersons.
 * onCreateDialog builds a borderless window. onCreateView inflates and binds the layout.
 * onViewCreated loads the persons, wires the adapter and sends each search edit to filter, which
 * hands a narrowed copy to the adapter. onResume then sizes the window, and a tapped row comes
 * back through onPersonSelect. The full list in persons is never changed, so the adapter's list is
 * always drawn from it.
 */
package com.dalvoto.app.hxadistribution.person.dialog;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.person.model.PersonItems;
import com.dalvoto.app.hxadistribution.util.sqlLiteUtil.SQLiteHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Dialog listing persons from the local SQLite store, with search by name. Picking a person
 * reports it to the hosting activity with request code 200 and closes the dialog.
 */
public class PersonDialog extends DialogFragment {

    @BindView(R.id.close_list)
    public ImageView mCloseListView;
    @BindView(R.id.search_customer)
    public EditText mSearchView;
    @BindView(R.id.customer_recycler)
    public RecyclerView mPersonListView;
    @BindView(R.id.dialog_customer_supplier_title)
    public TextView dialogTitle;

    /**
     * Holds the rows on screen; filter replaces its list through filterList.
     */
    private PersonDialogRecyclerAdapter personDialogRecyclerAdapter;
    /**
     * Full, unfiltered list, read once in onViewCreated; filter reads it but never changes it.
     */
    private List<PersonItems> persons;

    public static PersonDialog newInstance() {
        return new PersonDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_customer, container, false);
        // Binding here fills the @BindView fields that onViewCreated uses right after; using them
        // before this line would hit null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        dialogTitle.setText(getString(R.string.person));
        mCloseListView.setOnClickListener(v -> dismiss());

        // The full list is kept apart from the adapter's, so clearing the search shows everyone
        // again.
        persons = new SQLiteHandler(getActivity()).enhancedGetAllPersons();
        mPersonListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mPersonListView.setHasFixedSize(true);
        mPersonListView.setItemAnimator(new DefaultItemAnimator());
        // this::onPersonSelect fits PersonDialogInterface, so a row tap reaches onPersonSelect
        // with that row's person.
        personDialogRecyclerAdapter = new PersonDialogRecyclerAdapter(getActivity(), persons, this::onPersonSelect);
        mPersonListView.setAdapter(personDialogRecyclerAdapter);

        mSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including clearing the field, which brings the full list
                // back; each run scans every person.
                filter(s.toString());
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout root = new RelativeLayout(getActivity());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // requireNonNull throws if the fragment has no activity. The RelativeLayout root only
        // holds the place; DialogFragment puts the view from onCreateView into this dialog.
        Dialog dialog = new Dialog(Objects.requireNonNull(getActivity()));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside do not close it; the close icon, a pick or back do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(root);
        // Starts full-screen; onResume later narrows it.
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    /**
     * Case-insensitive substring match on the name; empty text matches every person.
     */
    private void filter(String text) {
        // For example, "ALI" keeps "Alice" and "Khalid"; lower-casing uses the default locale. A
        // new list is built on each call, so persons keeps every entry.
        List<PersonItems> list = new ArrayList<>();
        for (PersonItems item : persons) {
            if (item.getName().toLowerCase().contains(text.toLowerCase())) {
                list.add(item);
            }
        }
        personDialogRecyclerAdapter.filterList(list);
    }

    @Override
    public void onResume() {
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        if (window != null) {
            Point size = new Point();
            Display display = window.getWindowManager().getDefaultDisplay();
            // getSize gives pixels; a display 1080 wide yields a dialog (int) (1080 * 0.90) = 972
            // wide.
            display.getSize(size);
            // 90% of the display width; the height follows the content.
            window.setLayout((int) (size.x * 0.90), WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
        super.onResume();
    }

    /**
     * Implemented by the host to receive the request code, the chosen person and an extra bundle.
     */
    public interface PersonInterfaceCommunicator {
        /**
         * From this dialog, the host always gets request code 200 and an empty Bundle.
         */
        void setRequestCode(int requestCode, PersonItems personItems, Bundle bundle);
    }

    /**
     * Called by the adapter with the person bound to the tapped row.
     */
    private void onPersonSelect(PersonItems personItems) {
        // Only a host that implements the communicator receives the person; the dialog closes
        // either way.
        if (getActivity() instanceof PersonInterfaceCommunicator) {
            ((PersonInterfaceCommunicator) getActivity()).setRequestCode(200, personItems, new Bundle());
        }
        dismiss();
    }
}
