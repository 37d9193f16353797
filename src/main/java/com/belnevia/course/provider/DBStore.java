/*
 * Holds the content URIs that callers and DBProvider use to address the course and userterm
 * tables; DBProvider builds each inserted row's URI by appending the new id to them.
 */
package com.belnevia.course.provider;

import android.net.Uri;
import android.provider.BaseColumns;

import java.text.Collator;

/**
 * 数据库定义类
 */
public class DBStore {

    private static Collator mColl = null;

    /**
     * userterm 数据库表
     * 
     */
    public static class UserTerm {

        /**
         * The UserTerm table column define
         * 
         */
        public interface Columns extends BaseColumns {
            /**
             * The base uri
             */
            Uri CONTENT_URI = Uri.parse("content://com.belnevia.provide.course/userterm");

        }

    }

    /**
     * course 数据库表
     */
    public static class Course {

        /**
         * Course table
         * 
         */
        public interface Columns extends BaseColumns {

            /**
             * Must match the authority and path the provider's matcher registers for code 1, or
             * URIs built from it will not route back to the course table.
             */
            Uri CONTENT_URI = Uri.parse("content://com.belnevia.provide.course/course");

        }
    }
}
