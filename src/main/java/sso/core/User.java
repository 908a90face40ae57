/*
 * Mutable bean describing one user: identity, login name and password, personal and contact
 * details, groups, the Schools they belong to and an enabled flag. Accessors pass references in
 * and out with no checks, so null and any string are accepted. Groups and Schools start as empty
 * containers, so a fresh User can be walked without null checks.
 */
package sso.core;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class User {
    private String Identity;
    private String Username;
    /**
     * Stored and returned exactly as set; nothing here hashes or masks it.
     */
    private String Password;
    private String Name;
    /**
     * A boolean that defaults to false; this class does not fix which gender each value means.
     */
    private boolean Gender;
    private Date Birthday;
    private String GradeClass;
    private String Mail;
    private String Mobile;
    private String HomePhone;
    private String TelephoneNumber;
    private String Address;
    private String HomePage;
    private List<String> Groups = new ArrayList<String>();
    /**
     * A Schools wrapper rather than a bare list, so getSchools().getSchools() reaches the School
     * objects.
     */
    private Schools Schools = new Schools();
    private boolean Enabled;

    public void setIdentity(String identity) {
        Identity = identity;
    }

    public String getIdentity() {
        return Identity;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getUsername() {
        return Username;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getPassword() {
        return Password;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getName() {
        return Name;
    }

    public void setGender(boolean gender) {
        Gender = gender;
    }

    public boolean getGender() {
        return Gender;
    }

    public void setBirthday(Date birthday) {
        Birthday = birthday;
    }

    public Date getBirthday() {
        return Birthday;
    }

    public void setGradeClass(String gradeClass) {
        GradeClass = gradeClass;
    }

    public String getGradeClass() {
        return GradeClass;
    }

    public void setMail(String mail) {
        Mail = mail;
    }

    public String getMail() {
        return Mail;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setHomePhone(String homePhone) {
        HomePhone = homePhone;
    }

    public String getHomePhone() {
        return HomePhone;
    }

    public void setTelephoneNumber(String telephoneNumber) {
        TelephoneNumber = telephoneNumber;
    }

    public String getTelephoneNumber() {
        return TelephoneNumber;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getAddress() {
        return Address;
    }

    public void setHomePage(String homePage) {
        HomePage = homePage;
    }

    public String getHomePage() {
        return HomePage;
    }

    public void setGroups(List<String> groups) {
        Groups = groups;
    }

    public List<String> getGroups() {
        // Returns the live list, so changes made through it show in this User.
        return Groups;
    }

    public void setSchools(Schools schools) {
        // Replaces the wrapper reference; passing null makes getSchools return null.
        Schools = schools;
    }

    public Schools getSchools() {
        return Schools;
    }

    public void setEnabled(boolean enabled) {
        Enabled = enabled;
    }

    public boolean getEnabled() {
        return Enabled;
    }
}
