/*
 * Mutable bean describing one school: identity, city, zone and district, names, types, contact
 * details, role, title, groups and an enabled flag. Every getter and setter passes values through
 * with no checks or conversions, so whatever is set, null included, comes back as is. The two list
 * fields start as empty ArrayLists, and the setters store the given list itself, so callers share
 * and can change the same instance.
 */
package sso.core;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class School {
    private String Identity;
    private String City;
    private String Zone;
    private String District;
    private String Name;
    private String Alias;
    /**
     * Starts empty rather than null, so getTypes can be iterated before any setter runs;
     * setTypes(null) brings null back.
     */
    private List<String> Types = new ArrayList<String>();
    /**
     * A Date field, a type that DateConverter's canConvert accepts.
     */
    private Date Birthday;
    private String Phone;
    private String Fax;
    private String PostalCode;
    private String Address;
    private String Mail;
    private String HomePage;
    private String Role;
    private String Title;
    private List<String> Groups = new ArrayList<String>();
    /**
     * Stays false until setEnabled is called.
     */
    private boolean Enabled;

    public String getIdentity() {
        return Identity;
    }

    public void setIdentity(String identity) {
        Identity = identity;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getCity() {
        return City;
    }

    public void setZone(String zone) {
        Zone = zone;
    }

    public String getZone() {
        return Zone;
    }

    public void setDistrict(String district) {
        District = district;
    }

    public String getDistrict() {
        return District;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAlias() {
        return Alias;
    }

    public void setAlias(String alias) {
        Alias = alias;
    }

    public void setTypes(List<String> types) {
        Types = types;
    }

    /**
     * Returns the live list, not a copy, so adding to it changes this School.
     */
    public List<String> getTypes() {
        return Types;
    }

    public Date getBirthday() {
        return Birthday;
    }

    public void setBirthday(Date birthday) {
        Birthday = birthday;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getPhone() {
        return Phone;
    }

    public void setFax(String fax) {
        Fax = fax;
    }

    public String getFax() {
        return Fax;
    }

    public void setPostalCode(String postalCode) {
        PostalCode = postalCode;
    }

    public String getPostalCode() {
        return PostalCode;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getAddress() {
        return Address;
    }

    public void setMail(String mail) {
        Mail = mail;
    }

    public String getMail() {
        return Mail;
    }

    public void setHomePage(String homePage) {
        HomePage = homePage;
    }

    public String getHomePage() {
        return HomePage;
    }

    public String getRole() {
        return Role;
    }

    public void setRole(String role) {
        Role = role;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setGroups(List<String> groups) {
        Groups = groups;
    }

    public List<String> getGroups() {
        return Groups;
    }

    public void setEnabled(boolean enabled) {
        Enabled = enabled;
    }

    /**
     * Named with get rather than is; bean tools accept either form for a boolean.
     */
    public boolean getEnabled() {
        return Enabled;
    }
}
