package com.quasanor.quasanor.javaClasses;

/**
 * Placeholder for an invoice download in progress. PdfViewFragment holds one but downloads
 * through DownloadManager, so nothing runs here.
 */
public class FileDownloadingTask {
}
