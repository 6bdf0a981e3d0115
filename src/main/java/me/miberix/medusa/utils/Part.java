/*
 * Key suffixes appended to Settings.spawnInv.<slot> when spawn menu settings are read.
 */
package me.miberix.medusa.utils;

public enum Part {

    NAME(".Name"), LORE(".Lore"), ITEM(".Item"), PERM(".Perm"), OPEN(".OpensKit"), ENABLED("Enabled");

    private String name;

    private Part(String name) {
        this.name = name;
    }

    public String get() {
        return this.name;
    }

}
