// Stand-in for the Bukkit API: a permission node and its children.
package org.bukkit.permissions;

import java.util.HashMap;
import java.util.Map;

public class Permission {
    private final String name;
    private final Map<String, Boolean> children = new HashMap<>();
    public Permission(String name, PermissionDefault def) { this.name = name; }
    public String getName() { return name; }
    public Map<String, Boolean> getChildren() { return children; }
    public void addParent(Permission parent, boolean value) { parent.children.put(name, value); }
}
