/*
 * Holds a parsed version scheme, reached through getScheme, whose major, minor, str and
 * maintenance parts are all kept as strings.
 */
package com.zalravo.innisfree_school.main.model;

public class VersionData {

    Scheme scheme;

    public Scheme getScheme() {
        return scheme;
    }

    public class Scheme {
        public String major;
        public String minor;
        public String str;
        public String maintenance;
    }
}
