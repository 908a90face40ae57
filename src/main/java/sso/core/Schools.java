/*
 * Wraps a mutable list of School objects that starts empty; the setter replaces it with the given
 * list itself.
 */
package sso.core;

import java.util.ArrayList;
import java.util.List;

public class Schools {
    private List<School> school = new ArrayList<School>();

    public List<School> getSchools() {
        return school;
    }

    public void setSchools(List<School> school) {
        this.school = school;
    }
}
