package com.elrafen.service;

import com.elrafen.service.entity.OrgRsp;
import com.elrafen.service.entity.OrgUserNodeRsp;
import com.elrafen.service.entity.Page;
import com.elrafen.service.entity.SearchAssembler;
import com.elrafen.service.entity.UserRsp;
import com.elrafen.service.org.IOrgService;
import com.elrafen.service.user.IUserService;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

import static java.util.stream.Collectors.joining;
import static org.junit.Assert.*;

public class SecurityServiceTest {
	private final SecurityService service = new SecurityService();
	private final IUserService userService = service;
	private final IOrgService orgService = service;

	static OrgRsp org(String name, int parentId) {
		OrgRsp org = new OrgRsp();
		org.setOrgName(name);
		org.setOrgCode(name + "-code");
		org.setParentId(parentId);
		return org;
	}

	static UserRsp user(String name, int orgId) {
		UserRsp user = new UserRsp();
		user.setAccountName(name);
		user.setPassword("pw");
		user.setOrgId(orgId);
		return user;
	}

	@Before
	public void setUp() {
		orgService.saveOrg(org("head", 0));
		orgService.saveOrg(org("branch", 1));
		userService.saveUserRsp(user("alice", 1));
		userService.saveUserRsp(user("bob", 2));
	}

	@Test
	public void userAccounts() {
		assertEquals(2, userService.getUserInfoByAccountName("bob").getAccountId());
		assertTrue(userService.deleteUserRsp(2));
		assertFalse(userService.deleteUserRsp(9));
		assertNull(userService.getUserInfoByAccountName("bob"));
		assertEquals(1, userService.getAllUserInfo().size());
		assertEquals(3, userService.getVersion().getUserVersion());
	}

	@Test
	public void passwords() {
		assertFalse(userService.modUserPassword(1, "wrong", "new"));
		assertTrue(userService.checkUserPassword(1, "pw"));
		assertTrue(userService.modUserPassword(1, "pw", "new"));
		assertTrue(userService.checkUserPassword(1, "new"));
	}

	@Test
	public void pagedUserSearch() {
		userService.saveUserRsp(user("carol", 2));
		assertEquals(1, userService.getPageUserInfoByOrgId(1, 1, 10, new ArrayList<>(), 0).getTotalCount());
		SearchAssembler search = new SearchAssembler();
		search.setName("accountName");
		search.setValue("o");
		Page<UserRsp> page = userService.getPageUserInfoByOrgId(1, 2, 1, Collections.singletonList(search), 1);
		assertEquals(2, page.getTotalCount());
		assertEquals("carol", page.getResult().get(0).getAccountName());
	}

	@Test
	public void orgUserTrees() {
		assertEquals("1,u1,2,u2", userService.getOrgUserTree().stream().map(OrgUserNodeRsp::getId).collect(joining(",")));
		assertEquals("[{\"id\":\"1\",\"name\":\"head\",\"parentId\":\"0\"},{\"id\":\"2\",\"name\":\"branch\",\"parentId\":\"1\"}]",
				userService.getOrgTree().toString());
	}

	@Test
	public void organisations() {
		assertTrue(orgService.isExistOrgName("branch"));
		assertEquals(3, orgService.saveRightOrg(org("shop", 2), 1));
		assertEquals("[3]", service.orgPrivileges.get(1L).toString());
		assertEquals("shop", orgService.getOrgAndChildByOrgId(1).getChildren().get(0).getChildren().get(0).getOrgName());
		assertEquals("2", orgService.getChildrenIdsByParentorgId(1));
		assertEquals("{1=head, 3=shop}", orgService.getOrgNameMapByOrgIds("1,3").toString());
		assertEquals("{2=branch}", orgService.getOrgNameMapByAccountIds("2").toString());
		assertTrue(orgService.deleteOrg(3));
		assertFalse(orgService.deleteOrg(3));
		assertEquals(4, userService.getVersion().getOrgVersion());
	}
}
