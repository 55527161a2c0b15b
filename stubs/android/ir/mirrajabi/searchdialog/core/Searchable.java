// Stand-in for the SimpleSearchDialog library (ir.mirrajabi.searchdialog): an item the search
// dialog lists by title.
package ir.mirrajabi.searchdialog.core;

public interface Searchable {
    String getTitle();
}
