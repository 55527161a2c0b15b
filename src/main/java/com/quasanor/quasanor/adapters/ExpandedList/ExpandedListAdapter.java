/*
 * Backs an ExpandableListView with string headers and string children: group positions index
 * listDataHeader, and each header's text is the key for its children in listHashMap. Views are
 * inflated once and then reused through convertView, with the text reset on every call. Child text
 * is scanned for web links, email addresses and phone numbers, which become tappable. Ids are
 * plain positions and are not stable, and no child can be selected.
 */
package com.quasanor.quasanor.adapters.ExpandedList;

import android.content.Context;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.quasanor.quasanor.R;

import java.util.HashMap;
import java.util.List;

/**
 * Headers in listDataHeader order; each header's children are listHashMap's entry for its text.
 */
public class ExpandedListAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<String> listDataHeader;
    private HashMap<String, List<String>> listHashMap;

    public ExpandedListAdapter(Context context, List<String> listDataHeader, HashMap<String, List<String>> listHashMap) {
        this.context = context;
        this.listDataHeader = listDataHeader;
        this.listHashMap = listHashMap;
    }

    @Override
    public int getGroupCount() {
        return listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A header with no entry in the map counts as having zero children, so it still shows but
        // has no rows under it. Two headers with the same text share one child list.
        List<String> children = listHashMap.get(listDataHeader.get(groupPosition));
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listDataHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return listHashMap.get(listDataHeader.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in each group, so a child id identifies a row only together with
        // its group's position.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.expanded_list_group, parent, false);
        TextView header = convertView.findViewById(R.id.expanded_list_header);
        header.setText((String) getGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.expanded_list_item, parent, false);
        TextView item = convertView.findViewById(R.id.expanded_list_item);
        item.setText((String) getChild(groupPosition, childPosition));
        // Linkify runs after setText because it adds spans to the text already in the view; on a
        // reused view, setText with a plain String has already replaced the old text and its
        // spans.
        Linkify.addLinks(item, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
