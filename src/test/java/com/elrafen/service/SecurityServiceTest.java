/*
 * Checks the in-memory service against the sample platform from Example. JUnit 4 creates a new
 * instance per test method, so each test gets a fresh platform it may change freely. One test
 * pushes a message through a real Atmosphere broadcaster and captures it with a broadcast filter.
 */
package com.elrafen.service;

import com.elrafen.service.atmosphere.SendAtmosphereMessageImpl;
import com.elrafen.service.entity.*;

import java.util.*;

import org.atmosphere.cpr.*;
import org.junit.Test;

import static com.elrafen.service.Example.bean;
import static java.util.stream.Collectors.joining;
import static org.junit.Assert.*;

public class SecurityServiceTest {
	private final SecurityService service = Example.platform();

	@Test
	public void userAccounts() {
		// Account 1 is alice; account 9 never existed, so its delete fails.
		assertTrue(service.deleteUserRsp(1));
		assertFalse(service.deleteUserRsp(9));
		// Deleted alice is hidden from name and password checks but is still found by ID, with her
		// role cleared.
		assertNull(service.getUserInfoByAccountName("alice"));
		assertFalse(service.checkUserPassword(1, "pw"));
		assertEquals(0, service.getUserInfoByAccountId(1).getRoleId());
		// Two saves in platform plus this delete give 3.
		assertEquals(3, service.getVersion().getUserVersion());
	}

	@Test
	public void passwords() {
		// A wrong old password changes nothing, so pw still works.
		assertFalse(service.modUserPassword(1, "wrong", "new"));
		assertTrue(service.checkUserPassword(1, "pw"));
		assertTrue(service.modUserPassword(1, "pw", "new"));
		assertTrue(service.checkUserPassword(1, "new"));
	}

	@Test
	public void pagedUserSearch() {
		// carol joins branch next to bob.
		service.saveUserRsp(bean("{accountName:'carol',orgId:2}", UserRsp.class));
		// With isLink 0, only head's direct member alice is counted.
		assertEquals(1, service.getPageUserInfoByOrgId(1, 1, 9, new ArrayList<>(), 0).getTotalCount());
		// With descendants included, the filter keeps bob and carol but not alice, and page 2 of
		// size 1 holds carol.
		Page<UserRsp> page = service.getPageUserInfoByOrgId(1, 2, 1,
				Arrays.asList(bean("{name:'accountName',value:'o'}", SearchAssembler.class)), 1);
		assertEquals(2, page.getTotalCount());
		assertEquals("carol", page.getResult().get(0).getAccountName());
	}

	@Test
	public void orgUserTrees() {
		// Depth-first order: head, its user alice, branch, then its user bob.
		assertEquals("1,u1,2,u2", service.getOrgUserTree().stream().map(OrgUserNodeRsp::getId).collect(joining(",")));
		// Only the two org nodes remain.
		assertEquals(2, service.getOrgTree().size());
	}

	@Test
	public void organisations() {
		// shop gets ID 3, the next after 2, and is granted to account 1.
		assertEquals(3, service.saveRightOrg(bean("{orgName:'shop',parentId:2}", OrgRsp.class), 1));
		assertEquals("[3]", service.orgPrivileges.get(1L).toString());
		// In the filled subtree, head's child branch now has child shop.
		assertEquals("shop", service.getOrgAndChildByOrgId(1).getChildren().get(0).getChildren().get(0).getOrgName());
		// Account 2 is bob, whose org is branch.
		assertEquals("{2=branch}", service.getOrgNameMapByAccountIds("2").toString());
		assertTrue(service.deleteOrg(3));
		assertFalse(service.deleteOrg(3));
	}

	@Test
	public void roles() {
		// Replaces role 1's menus 1 and 2 with menu 3 alone.
		assertEquals(1, service.updateRoleInfo(service.getAllRoleInfo().get(0), "", "3"));
		assertEquals("[3]", service.getMenuIDsByRoleIdAndAppCode("1", 0).toString());
		// Deleting the role also removes its menu rows and alice's role, and a second delete
		// returns 0.
		assertEquals(1, service.deleteRoleById(1));
		assertEquals(0, service.deleteRoleById(1));
		assertTrue(service.getRoleMenuByAppCode("sys").isEmpty());
		assertEquals(0, service.getUserInfoByAccountId(1).getRoleId());
	}

	@Test
	public void privilegeChecks() {
		// alice's role holds menus 1 and 2, so user.add passes but user.del, menu 3, does not;
		// unknown account 9 has no menus.
		assertTrue(service.canAccessPrivCode(1, "sys", "user.add"));
		assertFalse(service.canAccessPrivCode(1, "sys", "user.del"));
		assertFalse(service.canAccessPrivCode(9, "sys", "user.add"));
		// Both granted codes map to role 1's orgList.
		assertEquals("{user.add=1,2, user=1,2}", service.getPrivilegesByAccountId(1).toString());
	}

	@Test
	public void menusAndApps() {
		// Among alice's menus, only menu 2 has parent 1.
		assertEquals(1, service.getSubSysMenuList(1, "sys", 1).size());
		assertEquals(1, service.getSysAppList(1).size());
		assertEquals("[RoleMenuRsp(roleId=1, menuId=2, appCode=sys)]",
				service.getRoleMenuByAccountIdAndAppCode(1, "sys").toString());
		// Admin mode returns all three menu IDs.
		assertEquals(3, service.getMenuIDsByRoleIdAndAppCode("1", 1).size());
	}

	@Test
	public void dictionary() {
		// Adds two entries with raw values 1 and 2 and parents p1 and p2.
		for (int value = 1; value < 3; value++)
			service.dictionaryFields.add(bean("{catalogCode:'c',dictName:'d',fieldValue:" + value + ",fieldName:'n" + value
					+ "',parentValue:'p" + value + "'}", DictionaryFieldRsp.class));
		assertEquals(2, service.getDictionaryFieldsByCatalogCode("c", null).size());
		// Filtering by parent p2 leaves only the second entry.
		assertEquals("n2", service.getDictionaryFieldsByCatalogCode("c", "p2").get(0).getFieldName());
		assertEquals("n1", service.getDictionaryFieldNameByCodeAndValue("c", "d", "1"));
		// Raw value 3 was never added.
		assertNull(service.getDictionaryFieldNameByCodeAndValue("c", "d", "3"));
	}

	@Test
	public void operationLog() {
		// Of the four logs, three belong to sys, and of those only bob and bob2 contain bob, so
		// page 2 of size 1 holds bob2.
		service.saveOperationLog(1, "alice", "head", "sys", "add", "bob", 0, new Date());
		service.saveOperationLog(bean("{appCode:'sys',description:'bob2'}", SysOperationLogRsp.class));
		service.saveOperationLog(bean("{appCode:'sys',description:'carol'}", SysOperationLogRsp.class));
		service.saveOperationLog(bean("{appCode:'log',description:'bob'}", SysOperationLogRsp.class));
		Page<SysOperationLogRsp> page = service.getPageOperatorLogBySysCode("sys", 2, 1,
				Arrays.asList(bean("{name:'description',value:'bob'}", SearchAssembler.class)));
		assertEquals(2, page.getTotalCount());
		assertEquals("bob2", page.getResult().get(0).getDescription());
	}

	@Test
	public void notices() {
		// Adds notices for orgs 0, 1 and 2; bob, in org 2, sees the first and the last.
		for (int orgId = 0; orgId < 3; orgId++)
			service.notices.add(bean("{title:'to " + orgId + "',orgId:" + orgId + "}", SysNoticeRsp.class));
		assertEquals("to 0,to 2",
				service.getNoticeInfoByAccountId(2).stream().map(SysNoticeRsp::getTitle).collect(joining(",")));
	}

	@Test
	public void push() {
		AtmosphereFramework framework = new AtmosphereFramework();
		framework.init();
		// Creates the broadcaster for /security, or finds it if it already exists.
		Broadcaster broadcaster = framework.getBroadcasterFactory().lookup("/security", true);
		List<Object> received = new ArrayList<>();
		// The filter records each outgoing message and passes it on unchanged.
		broadcaster.getBroadcasterConfig().addFilter((id, original, message) -> {
			received.add(message);
			return new BroadcastFilter.BroadcastAction(message);
		});
		new SendAtmosphereMessageImpl(broadcaster).sendMessageToClient(
				bean("{accountId:1,content:'hi'}", SecurityMessage.class));
		// The message arrives as JSON holding the bean's properties.
		assertEquals("[{\"accountId\":1,\"content\":\"hi\"}]", received.toString());
		framework.destroy();
	}
}
