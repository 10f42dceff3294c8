package com.bravolio.mail.navigation;

import android.view.View;

import com.bravolio.mail.model.Folder;
import com.unnamed.b.atv.model.TreeNode;

import java.util.List;

/**
 * A node of the navigation drawer's folder tree (implemented by FolderTreeNodeViewHolder).
 */
public interface FolderNode {

    /**
     * Told when the user taps a node's row (expanded) or its chevron (collapsed).
     */
    interface TreeListener {
        void onNodeExpanded(FolderNode node);

        void onNodeCollapsed(FolderNode node);
    }

    Folder getFolder();

    void setFolder(Folder folder);

    FolderNode getParent();

    <T extends FolderNode> List<T> getChildren();

    void addChild(FolderNode child);

    void insertChild(FolderNode child, boolean ascending);

    void removeAllChildren();

    void removeFromParent();

    void refresh();

    void expand();

    void collapse();

    void select();

    void hide();

    void toggle();

    Boolean isChecked();

    void setActive(boolean value);

    void setTreeListener(TreeListener listener);

    void updateLabels(int position, TreeNode dataNode, TreeNode oldParent);

    void bindLabel(TreeNode dataNode);

    View getView();
}
