/*
 * Writes app log messages through a java.util.logging Logger into rotating text files in a "logs"
 * folder under the files directory, and merges them into one export file. Timber passes tagged
 * messages to the tree, which prefixes each with its tag and maps the Android priority to a
 * logging level. getInstance lazily builds the single instance, and its constructor creates the
 * folder and opens the file handler. exportLogs closes the handlers, concatenates the rotated
 * files oldest first into a file named with the instance id, then reopens a handler so logging
 * continues.
 */
package com.bravolio.mail.log;

import android.annotation.SuppressLint;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;

import app.mail.DefaultUserAgentSource;
import app.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.apache.commons.io.IOUtils;

public class SessionLogger extends timber.log.Timber.Tree {
  private static SessionLogger instance = null;
  /**
   * Falls back to a fixed string when Firebase is not initialised and throws
   * IllegalStateException.
   */
  private final String instanceId = loadInstanceId();
  private final String logDir = FileUtils.getFilesDirPath() + File.separator + "logs";
  private final LogFormatter formatter = new LogFormatter();
  Logger logger = Logger.getLogger(SessionLogger.class.getName());
  /**
   * The log file name is the sanitized user agent plus ".txt", or a fixed name if building it
   * throws NullPointerException.
   */
  private String logFileName = loadLogFileName();

  private SessionLogger() {
    // FINER is the lowest level this logger uses (VERBOSE maps to finer), so every mapped priority
    // passes.
    logger.setLevel(Level.FINER);
    ensureLogDir();
    openFileHandler();
  }

  private void openFileHandler() {
    // 1 MB per file, two rotating files, appending to existing ones
    try {
      final String logFilePath = logDir + File.separator + logFileName;
      // 1048576 bytes is 1024 × 1024. With a count of 2 and no %g in the pattern, FileHandler
      // appends ".0" and ".1" to the path, which are the names findLogFiles looks for.
      FileHandler fileTxt = new FileHandler(logFilePath, 1048576, 2, true);

      fileTxt.setFormatter(formatter);
      logger.addHandler(fileTxt);

      // Written after the handler is attached, so the start marker is the first line in the file.
      log(Log.INFO, "----- Logging session started -----");
    } catch (Exception e) {
    }
  }

  private void ensureLogDir() {
    new File(logDir).mkdirs();
  }

  private void closeHandlers() {
    // Logged while the handlers are still open, so the stop marker reaches the file.
    log(Log.INFO, "----- Stopping logging session -----");

    // close and remove handlers
    Handler[] handlers = logger.getHandlers();
    // getHandlers returns an array, so removing handlers inside the loop does not disturb the
    // iteration.
    for (Handler handler : handlers) {
      handler.close();
      logger.removeHandler(handler);
    }
  }

  /**
   * Synchronized so that concurrent first calls still create only one instance.
   */
  public static synchronized SessionLogger getInstance() {
    if (instance == null) {
      instance = new SessionLogger();
    }

    return instance;
  }

  private static String loadInstanceId() {
    try {
      return FirebaseInstanceId.getInstance().getId();
    } catch (IllegalStateException e) {
      return "testingInstanceId";
    }
  }

  private String loadLogFileName() {
    try {
      return new DefaultUserAgentSource().getSanitizedUserAgent() + ".txt";
    } catch (NullPointerException e) {
      return "testingLogFileName";
    }
  }

  private List<File> findLogFiles() {
    List<File> files = new ArrayList<>();

    // Checks ".0" then ".1" and stops at the first gap; if only "x.txt.0" exists, the list holds
    // one file.
    for (int i = 0; i < 2; i++) {
      String path = getCurrentLogPath() + '.' + i;
      File file = new File(path);
      if (file.exists()) {
        files.add(file);
      } else {
        break;
      }
    }

    return files;
  }

  @Override
  protected void log(int priority, String tag, String message, Throwable t) {
    String formattedMessage = formatMessage(tag, message);
    log(priority, formattedMessage);
  }

  String getCurrentLogPath() {
    return logDir + File.separator + logFileName;
  }

  public String getExportPath() {
    return logDir + File.separator + instanceId + "_" + logFileName;
  }

  void log(int priority, String message) {
    // Any other priority, such as Log.ASSERT, matches no case and is not written.
    switch (priority) {
      case Log.ERROR:
        logger.severe(message);
        break;
      case Log.WARN:
        logger.warning(message);
        break;
      case Log.INFO:
        logger.info(message);
        break;
      case Log.DEBUG:
        logger.fine(message);
        break;
      case Log.VERBOSE:
        logger.finer(message);
        break;
    }
  }

  public void exportLogs() {
    log(Log.INFO, "----- Exporting logs -----");
    // Closing flushes the files and stops writes while they are copied.
    closeHandlers();

    try {
      final String zipFilePath = getExportPath();

      File zipFile = new File(zipFilePath);
      // An old export is removed first so that createNewFile can succeed; if it still returns
      // false, nothing is copied but logging is reopened.
      if (zipFile.exists()) {
        zipFile.delete();
      }

      if (zipFile.createNewFile()) {
        List<File> files = findLogFiles();

        // order the rotated files before concatenating them
        Collections.sort(files, new FileUtils.LastModifiedComparator());

        try (FileOutputStream aggregateStream = new FileOutputStream(zipFile, true)) {
          for (File file : files) {
            try (InputStream inputStream = new FileInputStream(file)) {
              IOUtils.copy(inputStream, aggregateStream);
            }
          }
        }
      }
    } catch (IOException ex) {
      ex.printStackTrace();
    }

    // Runs whether or not the export succeeded; the new handler appends to the existing files.
    openFileHandler();
  }

  String formatMessage(final String tag, final String message) {
    return tag + ": " + message;
  }

  static class LogFormatter extends Formatter {
    @Override
    @SuppressLint("SimpleDateFormat")
    public String format(LogRecord record) {
      Date date = new Date(record.getMillis());

      String level = record.getLevel().getName();
      String message = record.getMessage();

      // Produces one line per record: a timestamp in yyyy-MM-dd HH:mm:ss form, the level name
      // padded to eight columns ("INFO" plus four spaces), the message, then a newline.
      return String.format("%1$s %2$-8s %3$s\n", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date),
          level, message);
    }
  }
}
