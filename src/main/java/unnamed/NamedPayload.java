/*
 * Holds the one name that the sample queue carries as task data.
 */
package unnamed;

/**
 * 具体需求实体类
 */
public class NamedPayload {

    public String name;
}
